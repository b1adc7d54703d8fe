/*
 * A bookmark list row that shows a bookmark's picture, title and URL, and forwards taps to an
 * OnItemBookListener set by its owner. setData fills the views and picks the picture source in
 * order: image URL, then favicon, then a text host icon. setEditMode swaps the open button for the
 * check, edit and move controls. The click handlers call the listener directly, so setListener has
 * to be called before the user can tap the row.
 */
package com.mitefen.adbrowser.view_ui.bookmark.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ItemBookmarkBinding;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ItemBookmark extends BaseComponent {
    private ItemBookmarkBinding binding;
    private OnItemBookListener listener;
    private boolean isChecked;
    private String url;

    public ItemBookmark(Context context) {
        super(context);
    }

    public ItemBookmark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBookmark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemBookmark(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        // Attaching to this makes the inflated views children of the component. Every other method
        // reads binding, so this must run before setData, setEditMode or setChecked.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_bookmark, this, true);
        // Sends the URL stored by the last setData call, which is null until setData has run.
        binding.itemBookmarkContainerButton.setOnClickListener(v -> listener.onClicked(url));
        // Passes the requested new state without changing isChecked or the icon. The row only
        // changes its look when the owner calls setChecked.
        binding.itemBookmarkCheck.setOnClickListener(v -> listener.onCheck(!isChecked));
        binding.itemBookmarkEditButton.setOnClickListener(v -> listener.onEdit());
        // A touch listener is used instead of a click listener, so the move callback fires as soon
        // as the finger goes down. It returns true for every event, which consumes the gesture.
        // The darker background marks the row being dragged, and setData puts it back to white.
        binding.itemBookmarkMoveButton.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onMove();
                binding.itemBookmarkContainer.setBackgroundResource(R.color.white_five);
            }
            return true;
        });
    }

    public void setListener(OnItemBookListener listener) {
        this.listener = listener;
    }

    public void setData(Bookmark bookmark) {
        // Starts with the text fallback hidden, because a row can be filled again with another
        // bookmark. It is shown again only if there is no picture source or the load fails.
        binding.itemBookmarkText.setVisibility(View.GONE);
        binding.itemBookmarkText.setText(BaseUtil.getHostIcon(bookmark.URL));
        binding.itemBookmarkContainer.setBackgroundResource(R.color.white);
        if (bookmark.getImageUrl() != null) {
            // Both callbacks return false, so Glide still handles the result itself. The failure
            // callback only adds the text fallback on top.
            Glide.with(getContext()).load(bookmark.getImageUrl()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    binding.itemBookmarkText.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(binding.itemBookmarkImage);
        } else if (bookmark.FAVICON != null) {
            Glide.with(getContext()).load(bookmark.FAVICON).into(binding.itemBookmarkImage);
        } else {
            // Clearing cancels any pending load and removes the earlier picture, so a reused row
            // does not keep another bookmark's image.
            Glide.with(getContext()).clear(binding.itemBookmarkImage);
            binding.itemBookmarkText.setVisibility(View.VISIBLE);
        }
        binding.itemBookmarkTitle.setText(bookmark.TITLE);
        this.url = bookmark.URL;
        binding.itemBookmarkUrl.setText(url);
        setChecked(bookmark.isChecked);
    }

    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            binding.itemBookmarkContainerButton.setVisibility(GONE);
            binding.itemBookmarkCheck.setVisibility(VISIBLE);
            binding.itemBookmarkEditImage.setVisibility(VISIBLE);
            binding.itemBookmarkMoveImage.setVisibility(VISIBLE);
        } else {
            binding.itemBookmarkContainerButton.setVisibility(VISIBLE);
            binding.itemBookmarkCheck.setVisibility(GONE);
            binding.itemBookmarkEditImage.setVisibility(GONE);
            binding.itemBookmarkMoveImage.setVisibility(GONE);
        }
    }

    /**
     * Stores the flag as well as the icon. The check handler reads the flag to compute the toggled
     * value it sends.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            binding.itemBookmarkCheck.setImageResource(R.mipmap.check_on);
        } else {
            binding.itemBookmarkCheck.setImageResource(R.mipmap.check_off);
        }
    }

    public interface OnItemBookListener {
        void onClicked(String url);

        void onEdit();

        void onCheck(boolean isChecked);

        void onMove();
    }
}
