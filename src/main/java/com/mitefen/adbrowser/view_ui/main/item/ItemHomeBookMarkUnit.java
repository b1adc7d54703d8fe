/*
 * One bookmark tile with four modes: add button, more button, bookmark opened from home, or
 * bookmark opened elsewhere. setAdd, setMore and setData each make the tile's views visible,
 * record the mode in type, then set the icon or image. The click handler sends a code to the
 * hosting OnFragmentInteractionListener based on type. A new tile starts with its button hidden,
 * so taps are ignored until one of those setters has run.
 */
package com.mitefen.adbrowser.view_ui.main.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.OnFragmentInteractionListener;
import com.mitefen.adbrowser.databinding.ItemHomeBookmarkUnitBinding;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ItemHomeBookMarkUnit extends BaseComponent {

    private ItemHomeBookmarkUnitBinding binding;
    private OnFragmentInteractionListener listener;

    /**
     * Holds "ADD", "MORE", "BMH" or "BMW". It is null until a setter runs, and the click handler
     * only reads it once the button is visible.
     */
    private String type;
    /**
     * Set only by setData, and read for the URL sent on BMH and BMW taps.
     */
    private Bookmark bookmark;

    public ItemHomeBookMarkUnit(Context context) {
        super(context);
    }

    public ItemHomeBookMarkUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHomeBookMarkUnit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemHomeBookMarkUnit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Making the button visible is what enables taps, because the click handler ignores them while
     * the button is hidden.
     */
    private void setInit() {
        setBlank(View.VISIBLE);
    }

    private void setBlank(int state) {
        binding.itemBookMarkUnitButton.setVisibility(state);
        binding.itemBookMarkUnitImage.setVisibility(state);
        binding.itemBookMarkUnitTitle.setVisibility(state);
    }

    public void setAdd() {
        setInit();
        // type is set right after setInit, so by the time the button can be tapped it already
        // names a mode.
        type = "ADD";
        // Any Glide request on the action view is cleared before its fixed icon is set. The
        // bookmark image is hidden and its pending load cleared.
        Glide.with(getContext())
                .clear(binding.itemBookMarkUnitAction);
        Glide.with(getContext()).clear(binding.itemBookMarkUnitImage);
        // setInit made the image visible; the add tile hides it again and shows the action icon
        // instead, with an empty title.
        binding.itemBookMarkUnitImage.setVisibility(View.INVISIBLE);
        binding.itemBookMarkUnitText.setVisibility(View.INVISIBLE);
        binding.itemBookMarkUnitAction.setVisibility(View.VISIBLE);
        binding.itemBookMarkUnitContainer.setBackgroundResource(R.drawable.bg_home_add);
        binding.itemBookMarkUnitAction.setImageResource(R.mipmap.tab_add);
        binding.itemBookMarkUnitAction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding.itemBookMarkUnitTitle.setText("");
    }

    /**
     * Follows the same steps as setAdd but uses the more icon, and does not set the container
     * background, so the tile keeps whatever background it already had.
     */
    public void setMore() {
        setInit();
        type = "MORE";
        Glide.with(getContext()).clear(binding.itemBookMarkUnitAction);
        Glide.with(getContext()).clear(binding.itemBookMarkUnitImage);
        binding.itemBookMarkUnitImage.setVisibility(View.INVISIBLE);
        binding.itemBookMarkUnitText.setVisibility(View.INVISIBLE);
        binding.itemBookMarkUnitAction.setVisibility(View.VISIBLE);
        binding.itemBookMarkUnitAction.setImageResource(R.mipmap.ico_more);
        binding.itemBookMarkUnitTitle.setText("");
        binding.itemBookMarkUnitAction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * isHome picks BMH or BMW, sent on tap as 510 or 530 with the bookmark URL. A null TITLE
     * clears the title text.
     */
    public void setData(RequestManager requestManager, Bookmark bookmark, boolean isHome) {
        setInit();

        if (isHome) {
            type = "BMH";
        } else {
            type = "BMW";
        }

        this.bookmark = bookmark;
        // The title is trimmed of surrounding whitespace before it is shown.
        if (bookmark.TITLE != null) {
            binding.itemBookMarkUnitTitle.setText(bookmark.TITLE.trim());
        } else {
            binding.itemBookMarkUnitTitle.setText("");
        }
        // The action icon used by the add and more tiles is hidden so that only the bookmark image
        // shows.
        binding.itemBookMarkUnitAction.setVisibility(View.INVISIBLE);
        binding.itemBookMarkUnitImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The host text is filled in now, but whether it shows is decided by the outcome of the
        // image load below.
        binding.itemBookMarkUnitText.setText(BaseUtil.getHostIcon(this.bookmark.URL));

        // the host text is shown only while no image is available
        requestManager
                .load(bookmark.getImageUrl())
                .addListener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still goes on to set the loaded
                    // drawable, or apply its own failure handling, on the image view.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.itemBookMarkUnitText.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.itemBookMarkUnitText.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .into(binding.itemBookMarkUnitImage);
    }


    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_home_bookmark_unit, this, true);

        // The listener is taken only from a Context that implements OnFragmentInteractionListener.
        if (getContext() instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) getContext();
        }
        setBlank(View.INVISIBLE);

        // Add taps send 700 and more taps send 710, each with an empty string; a type outside the
        // four cases sends nothing.
        binding.itemBookMarkUnitButton.setOnClickListener(v -> {
            if (v.getVisibility() == VISIBLE) {
                switch (type) {
                    case "ADD":
                        listener.onFragmentInteraction(700, "");
                        break;
                    case "BMH":
                        listener.onFragmentInteraction(510, bookmark.URL);
                        break;
                    case "BMW":
                        listener.onFragmentInteraction(530, bookmark.URL);
                        break;
                    case "MORE":
                        listener.onFragmentInteraction(710, "");
                        break;
                }
            }
        });
    }
}
