/*
 * Shows one browser tab as a RecyclerView row, with a favicon or the title's first letter, the
 * title, and a close button. Touches on the row become "CLOSE", "REMOVE" or "GO" actions, each
 * sent to a single listener together with the tab's index. The binding is created in initLayout
 * and then used by setData and setTop, so those two must run after it. setData also stores the
 * index that later actions report.
 */
package com.mitefen.adbrowser.view_ui.main.item.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ItemTabBinding;
import com.mitefen.adbrowser.model.tab.TabData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ItemTab extends BaseComponent {
    /**
     * type is "CLOSE", "REMOVE" or "GO", and index is the value stored by the most recent setData
     * call.
     */
    public interface OnItemTabRemoveListener {
        void onAction(String type, int index);
    }

    private ItemTabBinding binding;

    /**
     * Copied from TabData in setData and reported with every action. It stays 0 until setData
     * runs.
     */
    private int index;
    /**
     * Raw screen X of the last ACTION_DOWN, so both the move and the up checks measure the drag
     * from where the finger first touched.
     */
    private float lastX;
    private OnItemTabRemoveListener listener;

    public ItemTab(Context context) {
        super(context);
    }

    public ItemTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet _attrs) {
        // Attaching to this view (true) makes the inflated layout its only content, without an
        // extra wrapper.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_tab, this, true);

        binding.itemTabButton.setOnClickListener(view -> onClicked("CLOSE"));
        // Returning true consumes the whole gesture. lastX is set only on ACTION_DOWN, so every
        // move past the threshold reports "REMOVE" again; ACTION_UP reports "GO" only when the finger
        // is lifted within the threshold, not after a drag.
        binding.itemTabContainer.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // a horizontal drag beyond the threshold removes the tab
                    float gap = Math.abs(lastX - motionEvent.getRawX());
                    // Example: down at raw X 100 and a move to 111 give a gap of 11, which is over
                    // the threshold and reports "REMOVE". A move to 108 gives 8 and reports
                    // nothing.
                    if (10f < gap) {
                        onClicked("REMOVE");
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    lastX = motionEvent.getRawX();
                    break;

                case MotionEvent.ACTION_UP:
                    if (Math.abs(lastX - motionEvent.getRawX()) <= 10f) onClicked("GO");
                    break;
            }
            return true;
        });

        // RecyclerView.LayoutParams make the row as wide as the list and as tall as its content.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    public void setData(TabData _data) {
        // Cancels any Glide load still pending on this recycled view, so an earlier tab's favicon
        // cannot arrive later and replace this one. The image then falls back to the default.
        Glide.with(getContext()).clear(binding.itemTabImage);
        binding.itemTabImage.setImageResource(R.mipmap.tab_new);
        // This text is what stays visible when the Glide load below fails. The branches that
        // follow replace it in the other cases.
        binding.itemTabText.setText(BaseUtil.getHostIcon(_data.imgUrl));

        // With no usable favicon URL (null, empty or the bare "/favicon.ico"), the icon comes from
        // the title instead.
        if (null == _data.imgUrl || _data.imgUrl.equals("") || _data.imgUrl.equals("/favicon.ico")) {
            // An empty title or the default new-tab title gets the default icon. Any other title
            // shows its first character as a letter icon.
            if (null == _data.title || _data.title.equals("") || _data.title.equals(BaseUtil.getResouceString(getContext(), R.string.tab_new))) {
                binding.itemTabImage.setImageResource(R.mipmap.tab_new);

                binding.itemTabText.setVisibility(INVISIBLE);
                binding.itemTabImage.setVisibility(VISIBLE);
            } else {
                binding.itemTabText.setText(_data.title.substring(0, 1));

                binding.itemTabText.setVisibility(VISIBLE);
                binding.itemTabImage.setVisibility(INVISIBLE);
            }
        } else {
            Glide.with(getContext())
                    .load(_data.imgUrl)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException _e, Object _model, Target<Drawable> _target, boolean _isFirst) {
                            binding.itemTabText.setVisibility(VISIBLE);
                            binding.itemTabImage.setVisibility(INVISIBLE);

                            // Returning false leaves Glide to finish the request as usual, putting
                            // the error result or the loaded drawable into the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable _resource, Object _model, Target<Drawable> _target, DataSource _dataSource, boolean _isFirst) {
                            binding.itemTabText.setVisibility(INVISIBLE);
                            binding.itemTabImage.setVisibility(VISIBLE);

                            return false;
                        }
                    })
                    .into(binding.itemTabImage);
        }

        // An empty title is written back into _data as the new-tab string. It also overrides the
        // icon chosen above, even when a favicon load has already started.
        if (null == _data.title || _data.title.equals("")) {
            _data.title = BaseUtil.getResouceString(getContext(), R.string.tab_new);

            binding.itemTabImage.setImageResource(R.mipmap.tab_new);

            binding.itemTabText.setVisibility(INVISIBLE);
            binding.itemTabImage.setVisibility(VISIBLE);
        }
        binding.itemTabTitle.setText(_data.title);

        index = _data.index;
    }

    public void setTop(boolean _top) {
        // The container must sit in a FrameLayout, or this cast fails. Both margins come from the
        // bottom margin: a bottom margin of 10 gives a top margin of 20 for the top row and 2
        // otherwise (integer division).
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.itemTabContainer.getLayoutParams();
        if (_top) {
            layoutParams.topMargin = layoutParams.bottomMargin * 2;
        } else {
            layoutParams.topMargin = layoutParams.bottomMargin / 5;
        }
        binding.itemTabContainer.setLayoutParams(layoutParams);
    }

    private void onClicked(String _type) {
        // With no listener set, touches and clicks are silently dropped.
        if (null != listener) {
            listener.onAction(_type, index);
        }
    }

    public void setListener(OnItemTabRemoveListener _listener) {
        listener = _listener;
    }
}
