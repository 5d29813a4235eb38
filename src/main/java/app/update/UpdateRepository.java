/*
 * Repository whose callback interface declares no methods; users cast implementations to reach
 * behaviour.
 */
package app.update;

import com.priraren.health.base.api.BaseRepository;

public class UpdateRepository extends BaseRepository {

    public interface UpdateCallback {
    }

}
