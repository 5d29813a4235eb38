/*
 * RecyclerView adapter that lists a fixed set of share targets for one share payload.
 * onCreateViewHolder inflates a row whose holder wires up the click, and onBindViewHolder stores
 * the row's ShareOption in that holder. A click sends the payload's url, title and description to
 * ShareLauncher with the option's kind, logs an analytics event, then notifies the optional item
 * callback.
 */
package app.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraren.health.R;
import com.priraren.health.share.bean.SocialShare;
import com.umeng.analytics.MobclickAgent;

import app.base.callback.ItemClickCallback;
import app.social.ShareLauncher;

import java.util.HashMap;
import java.util.Map;

public class ShareAdapter extends RecyclerView.Adapter {

    /**
     * Rows appear in the order of this array; each option's kind, 0 or 1, is the value the click
     * handler switches on and passes to ShareLauncher.share.
     */
    public ShareOption[] options = {
            new ShareOption("微信好友", R.drawable.ic_share_wechat, 0),
            new ShareOption("朋友圈", R.drawable.ic_share_weixin_moment, 1),
    };

    public SocialShare share;
    public ShareLauncher launcher;
    public ItemClickCallback listener;

    public ShareAdapter(SocialShare share, ShareLauncher launcher, ItemClickCallback listener) {
        this.share = share;
        this.launcher = launcher;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the fixed array, so its two entries make positions 0 and 1, bound
        // to options[0] and options[1].
        return options.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ShareViewHolder instances.
        ShareViewHolder vh = (ShareViewHolder) holder;
        ShareOption item = options[position];
        // The click listener is set once when the holder is created and reads this field at click
        // time, so a recycled holder acts on the option it was last bound to.
        vh.option = item;
        vh.title.setText(item.label);
        vh.icon.setImageResource(item.iconRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.share_item_view, parent, false);
        return new ShareViewHolder(view);
    }

    protected class ShareViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;

        public ShareOption option;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // A kind other than 0 or 1 neither shares nor logs anything, but the item callback
                // below still runs.
                switch (option.kind) {
                    case 0:
                        launcher.share(v.getContext(), share.getUrl(),
                                0, share.getTitle(), share.getDes());
                        reportShare(share.getType(), "微信会话", v.getContext());
                        break;
                    case 1:
                        launcher.share(v.getContext(), share.getUrl(),
                                1, share.getTitle(), share.getDes());
                        reportShare(share.getType(), "微信朋友圈", v.getContext());
                        break;
                }
                // The callback runs after the share call; an ItemClickCallback such as
                // DismissCallback can close the surrounding popup here.
                if (listener != null) {
                    listener.onItemClick(option);
                }
            });
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }

        /**
         * Maps the payload type to an analytics event. Type 0 sends "video_share" with the title
         * and destination, type 1 sends "app_share" with the destination only, and any other type
         * sends nothing. For example, a type 1 share from the first row sends app_share with that
         * row's destination string.
         */
        public final void reportShare(int type, String destination, Context ctx) {
            switch (type) {
                case 0:
                    String title = share.getTitle();
                    Map<String, String> videoShareMap = new HashMap<>();
                    videoShareMap.put("title", title);
                    videoShareMap.put("destination", destination);
                    MobclickAgent.onEvent(ctx, "video_share", videoShareMap);
                    break;
                case 1:
                    Map<String, String> appShareMap = new HashMap<>();
                    appShareMap.put("destination", destination);
                    MobclickAgent.onEvent(ctx, "app_share", appShareMap);
                    break;
            }
        }
    }

}
