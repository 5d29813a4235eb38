/*
 * Turns a list of CoverData into grid cells of three kinds and sends their clicks back out. Each
 * item's style is used directly as its view type. onCreateViewHolder picks a holder class and
 * layout for that style, and onBindViewHolder passes the item and its position to the holder's
 * bind. Each holder keeps the last item it was bound to, and its click listener reads that item at
 * click time and hands it to the adapter's listener. Every avatar load shares one circle-crop
 * RequestOptions built in the constructor.
 */
package app.square.cover;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.priraren.health.square.api.response.CoverData;

import java.util.List;

/**
 * 封面列表适配器
 */

public class CoverAdapter extends RecyclerView.Adapter {

    /**
     * The fragment changes this same list in place and then calls the notify methods, so the
     * counts and positions here follow its edits.
     */
    public List<CoverData> covers;
    /**
     * Read by the holders' click listeners on each click; when it is null, clicks do nothing.
     */
    public CoverClickListener listener;
    public RequestOptions requestOptions;

    public CoverAdapter(List<CoverData> covers, CoverClickListener listener) {
        this.requestOptions = new RequestOptions().circleCrop();
        this.covers = covers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions and the covers.get
        // calls below are never reached.
        return null == covers ? 0 : covers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items of the same style share recycled holders, and onCreateViewHolder decides what each
        // style number means.
        return covers.get(position).style;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a CoverHolder subclass, so this cast holds for
        // all view types.
        CoverHolder coverHolder = (CoverHolder) holder;
        coverHolder.bind(covers.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CoverHolder holder;
        // Styles 0 and 1 give a plain holder, 2 to 4 an image holder, and 5 and 6 a video holder,
        // each with its own layout resource. Any other value, such as 7 or -1, falls back to a
        // plain holder with the layout used for style 1.
        switch (viewType) {
            case 0:
                holder = new PlainCoverHolder(inflater.inflate(2131296352, parent, false));
                break;
            case 1:
                holder = new PlainCoverHolder(inflater.inflate(2131296351, parent, false));
                break;
            case 2:
                holder = new ImageCoverHolder(inflater.inflate(2131296346, parent, false));
                break;
            case 3:
                holder = new ImageCoverHolder(inflater.inflate(2131296348, parent, false));
                break;
            case 4:
                holder = new ImageCoverHolder(inflater.inflate(2131296347, parent, false));
                break;
            case 5:
                holder = new VideoCoverHolder(inflater.inflate(2131296350, parent, false));
                break;
            case 6:
                holder = new VideoCoverHolder(inflater.inflate(2131296349, parent, false));
                break;
            default:
                holder = new PlainCoverHolder(inflater.inflate(2131296351, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Common base so the adapter can bind any view type through one call.
     */
    abstract class CoverHolder extends RecyclerView.ViewHolder {

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(CoverData cover, int position);
    }

    /**
     * Has the same views and bind as ImageCoverHolder and differs only in the click listener class
     * it attaches.
     */
    class PlainCoverHolder extends CoverHolder {

        public ImageView thumbnail;
        public ImageView avatar;
        public TextView userNameText;
        public TextView titleText;
        public TextView rateText;
        /**
         * Replaced on every bind because RecyclerView reuses holders, so a click reports the item
         * the holder shows now.
         */
        public CoverData cover;
        public int position;

        public PlainCoverHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(2131165215);
            avatar = itemView.findViewById(2131165344);
            // Set once per holder, not once per bind; the listener reaches the current item
            // through this holder's cover and position fields.
            itemView.setOnClickListener(new PlainCoverClickListener(this, CoverAdapter.this));
            rateText = itemView.findViewById(2131165456);
            titleText = itemView.findViewById(2131165217);
            userNameText = itemView.findViewById(2131165475);
        }

        @Override
        public void bind(CoverData cover, int position) {
            this.cover = cover;
            this.position = position;
            // Glide's into replaces any earlier request on the same view, so a reused holder does
            // not keep the previous item's image.
            Glide.with(thumbnail.getContext()).load(cover.image).into(thumbnail);
            RequestBuilder<Drawable> avatarRequest =
                    Glide.with(avatar.getContext()).load(cover.userHeadImg);
            // The shared circle-crop options make every avatar round.
            avatarRequest.apply(requestOptions);
            avatarRequest.into(avatar);
            titleText.setText(cover.realTitle);
            userNameText.setText(cover.userName);
            rateText.setText(cover.rateCount);
        }
    }

    class ImageCoverHolder extends CoverHolder {

        public ImageView thumbnail;
        public ImageView avatar;
        public TextView userNameText;
        public TextView titleText;
        public TextView rateText;
        public CoverData cover;
        public int position;

        public ImageCoverHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(2131165215);
            avatar = itemView.findViewById(2131165344);
            itemView.setOnClickListener(new ImageCoverClickListener(this, CoverAdapter.this));
            rateText = itemView.findViewById(2131165456);
            titleText = itemView.findViewById(2131165217);
            userNameText = itemView.findViewById(2131165475);
        }

        @Override
        public void bind(CoverData cover, int position) {
            this.cover = cover;
            this.position = position;
            Glide.with(thumbnail.getContext()).load(cover.image).into(thumbnail);
            RequestBuilder<Drawable> avatarRequest =
                    Glide.with(avatar.getContext()).load(cover.userHeadImg);
            avatarRequest.apply(requestOptions);
            avatarRequest.into(avatar);
            titleText.setText(cover.realTitle);
            userNameText.setText(cover.userName);
            rateText.setText(cover.rateCount);
        }
    }

    /**
     * Has no thumbnail; in place of an image it shows the item's bgTxt in bgText, and binds the
     * avatar and the other texts as the other holders do.
     */
    class VideoCoverHolder extends CoverHolder {
        public ImageView avatar;
        public TextView userNameText;
        public TextView titleText;
        public TextView rateText;
        public TextView bgText;
        public CoverData cover;
        public int position;

        public VideoCoverHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(2131165344);
            itemView.setOnClickListener(new VideoCoverClickListener(this, CoverAdapter.this));
            rateText = itemView.findViewById(2131165456);
            titleText = itemView.findViewById(2131165217);
            bgText = itemView.findViewById(2131165451);
            userNameText = itemView.findViewById(2131165475);
        }

        @Override
        public void bind(CoverData cover, int position) {
            this.cover = cover;
            this.position = position;
            RequestBuilder<Drawable> avatarRequest =
                    Glide.with(avatar.getContext()).load(cover.userHeadImg);
            avatarRequest.apply(requestOptions);
            avatarRequest.into(avatar);
            titleText.setText(cover.realTitle);
            bgText.setText(cover.bgTxt);
            userNameText.setText(cover.userName);
            rateText.setText(cover.rateCount);
        }
    }

    /**
     * Declares no methods; the holders' click listeners call onCoverClick on the CoverClickRouter
     * held in the adapter.
     */
    public interface CoverClickListener {

    }
}
