/*
 * Renders a list of CoverData in a RecyclerView, choosing the layout and holder from each item's
 * style value. getItemViewType returns the style, onCreateViewHolder maps it to one of three
 * holder kinds, and onBindViewHolder hands the item and its position to that holder's bind. Each
 * holder keeps what it last bound, so its click handler can pass that item to the adapter's
 * listener, which the handlers cast to VideoDetailNavigator.
 */
package app.cover.list;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraren.health.R;
import com.priraren.health.square.api.response.CoverData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CoverAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the list it is given and reads it on every callback; a null list counts as
     * empty in getItemCount.
     */
    public List<CoverData> covers;

    /**
     * A single circle-crop option set, built once in the constructor and applied by every holder
     * to its avatar or head image.
     */
    public RequestOptions imageOptions;
    /**
     * Read by the click handlers at the moment of a click; when it is null, taps do nothing.
     */
    public CoverClickListener listener;

    /**
     * Declares no methods; the click handlers cast the listener to VideoDetailNavigator in order
     * to call openVideo.
     */
    public interface CoverClickListener {
    }

    public CoverAdapter(List<CoverData> covers, CoverClickListener listener) {
        this.imageOptions = new RequestOptions().circleCrop();
        this.covers = covers;
        this.listener = listener;
    }

    /**
     * Common base that lets onBindViewHolder bind any holder this adapter creates through one
     * cast; it is non-static so subclasses can reach imageOptions and the adapter instance.
     */
    abstract class CoverHolder extends RecyclerView.ViewHolder {

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Called from onBindViewHolder every time the holder is reused for another row.
         */
        public abstract void bind(CoverData cover, int position);
    }

    /**
     * Holder for styles 0 and 1 and for any unknown style: a cover image, a circle-cropped avatar,
     * a title and an author.
     */
    class WideCoverHolder extends CoverHolder {
        /**
         * The last bound item and its position, read by WideCoverClickHandler on a tap; both stay
         * unset until the first bind.
         */
        public CoverData cover;
        public int position;

        public ImageView coverImage;
        public ImageView avatarImage;

        public TextView tagView;
        public TextView titleView;
        public TextView authorView;

        public ImageView badgeView;

        public WideCoverHolder(View rootView) {
            super(rootView);

            coverImage = rootView.findViewById(R.id.cover);
            avatarImage = rootView.findViewById(R.id.avatar);

            // The handler is attached once per holder and reads cover and position only when
            // clicked, so it stays correct as the holder is rebound to other rows.
            rootView.setOnClickListener(new WideCoverClickHandler(this, CoverAdapter.this));

            tagView = rootView.findViewById(R.id.tag);
            titleView = rootView.findViewById(R.id.title);
            authorView = rootView.findViewById(R.id.author);

            badgeView = rootView.findViewById(R.id.badge);
        }

        @Override
        public void bind(CoverData cover, int position) {
            this.cover = cover;
            this.position = position;

            // The cover image is loaded without options, so unlike the avatar below it is not
            // cropped.
            Glide.with(coverImage.getContext()).load(cover.image).into(coverImage);

            // The avatar request gets the shared circle-crop options before it is sent into the
            // view.
            RequestBuilder<Drawable> request =
                    Glide.with(avatarImage.getContext()).load(cover.userHeadImg);
            request.apply(imageOptions);
            request.into(avatarImage);

            titleView.setText(cover.realTitle);
            authorView.setText(cover.userName);

            // Tag and badge are hidden for every item, and no CoverData field is read for them.
            tagView.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for styles 2, 3 and 4; it finds and binds the same views as WideCoverHolder but
     * attaches ImageCoverClickHandler.
     */
    class ImageCoverHolder extends CoverHolder {
        public CoverData cover;
        public int position;

        public ImageView coverImage;
        public ImageView avatarImage;

        public TextView tagView;
        public TextView titleView;
        public TextView authorView;

        public ImageView badgeView;

        public ImageCoverHolder(View rootView) {
            super(rootView);

            coverImage = rootView.findViewById(R.id.cover);
            avatarImage = rootView.findViewById(R.id.avatar);

            rootView.setOnClickListener(new ImageCoverClickHandler(this, CoverAdapter.this));

            tagView = rootView.findViewById(R.id.tag);
            titleView = rootView.findViewById(R.id.title);
            authorView = rootView.findViewById(R.id.author);

            badgeView = rootView.findViewById(R.id.badge);
        }

        @Override
        public void bind(CoverData cover, int position) {
            this.cover = cover;
            this.position = position;

            Glide.with(coverImage.getContext()).load(cover.image).into(coverImage);

            RequestBuilder<Drawable> request =
                    Glide.with(avatarImage.getContext()).load(cover.userHeadImg);
            request.apply(imageOptions);
            request.into(avatarImage);

            titleView.setText(cover.realTitle);
            authorView.setText(cover.userName);

            tagView.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for styles 5 and 6: a circle-cropped head image together with title, description and
     * author text.
     */
    class TextCoverHolder extends CoverHolder {
        public CoverData cover;
        public int position;

        public ImageView coverImage;
        public TextView tagView;
        public TextView titleView;
        public TextView descView;
        public TextView authorView;
        public ImageView badgeView;

        public TextCoverHolder(View rootView) {
            super(rootView);

            // The field named coverImage is looked up by the avatar id, and in bind it receives
            // the user head image, not the cover image.
            coverImage = rootView.findViewById(R.id.avatar);

            rootView.setOnClickListener(new TextCoverClickHandler(this, CoverAdapter.this));

            tagView = rootView.findViewById(R.id.tag);
            titleView = rootView.findViewById(R.id.title);
            descView = rootView.findViewById(R.id.desc);
            authorView = rootView.findViewById(R.id.author);
            badgeView = rootView.findViewById(R.id.badge);
        }

        @Override
        public void bind(CoverData cover, int position) {
            this.cover = cover;
            this.position = position;

            RequestBuilder<Drawable> request =
                    Glide.with(coverImage.getContext()).load(cover.userHeadImg);
            request.apply(imageOptions);
            request.into(coverImage);

            titleView.setText(cover.realTitle);
            // Only this holder kind shows a description, taken from the bgTxt field.
            descView.setText(cover.bgTxt);
            authorView.setText(cover.userName);

            tagView.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView asks for no view types or bindings.
        if (covers == null) {
            return 0;
        }

        return covers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The style field serves as the view type; onCreateViewHolder gives 0 to 6 their own
        // branches and sends any other value to the default.
        CoverData cover = covers.get(position);
        return cover.style;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CoverHolder subclasses.
        CoverHolder coverHolder = (CoverHolder) holder;
        CoverData item = covers.get(position);
        coverHolder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Example: style 4 inflates its own layout into an ImageCoverHolder, while style 9 falls
        // through to the default and gets the style-1 layout in a WideCoverHolder.
        switch (viewType) {
            case 0:
                // Inflated against the parent's layout params but not attached, because
                // RecyclerView attaches the row itself.
                View videoLargeView = from.inflate(2131296352, parent, false);
                holder = new WideCoverHolder(videoLargeView);
                break;

            case 1:
                View videoWithTitleView = from.inflate(2131296351,
                        parent, false);
                holder = new WideCoverHolder(videoWithTitleView);
                break;

            case 2:
                View imageAlbumView = from.inflate(2131296346,
                        parent, false);
                holder = new ImageCoverHolder(imageAlbumView);
                break;

            case 3:
                View imageView = from.inflate(2131296348,
                        parent, false);
                holder = new ImageCoverHolder(imageView);
                break;

            case 4:
                View imageSmallView = from.inflate(2131296347,
                        parent, false);
                holder = new ImageCoverHolder(imageSmallView);
                break;

            case 5: // 纯文本
                View textSmallView = from.inflate(2131296350, parent, false);
                holder = new TextCoverHolder(textSmallView);
                break;

            case 6: // 纯文本
                View textLargeView = from.inflate(2131296349, parent, false);
                holder = new TextCoverHolder(textLargeView);
                break;

            // Unknown styles reuse the style-1 layout, so an unexpected value still renders as a
            // wide cover.
            default:
                View videoLargeNormalView =
                        from.inflate(2131296351, parent, false);
                holder = new WideCoverHolder(videoLargeNormalView);
                break;
        }

        return holder;
    }
}
