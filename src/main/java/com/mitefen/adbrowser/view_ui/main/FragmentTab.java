/*
 * Lists the open browser tabs, rebuilt from ActivityMain.webs on each resume. A tab can be opened,
 * closed with its button, or swiped away through ItemTouchHelper. Each close removes the entry
 * from tabList, updates the adapter and reports the position to the host with code 600. The add
 * and close-all buttons send codes 310 and 610.
 */
package com.mitefen.adbrowser.view_ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseFragment;
import com.mitefen.adbrowser.common.OnFragmentInteractionListener;
import com.mitefen.adbrowser.databinding.FragmentTabBinding;
import com.mitefen.adbrowser.model.tab.TabData;
import com.mitefen.adbrowser.view_component.CommonHolder;
import com.mitefen.adbrowser.view_ui.main.item.tab.ItemTab;
import com.mitefen.adbrowser.view_ui.main.item.tab.ItemTouchHelperCallback;

import java.util.ArrayList;

/**
 * ITEM. 탭 추가
 */

public class FragmentTab extends BaseFragment {

    /**
     * 0-Init
     */

    private OnFragmentInteractionListener listener;

    /**
     * 1-UI Binding
     */

    private FragmentTabBinding binding;
    /**
     * The adapter also acts as the swipe callback's listener, so a swipe reaches removeTab.
     */
    private AdapterTab adapter;
    /**
     * Also used by the REMOVE action to start a swipe from code on a row's holder.
     */
    private ItemTouchHelper helper;

    /**
     * 2-Data
     */

    private ArrayList<TabData> tabList = new ArrayList<>();

    /**
     * [ANDROID라이프 사이클] ---------------------------------------------------------------------------------------------------
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getBinding(inflater, R.layout.fragment_tab, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* Connect to activity*/
        if (getContext() instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) getContext();
        }

        /* 탭 목록 설정*/
        adapter = new AdapterTab();

        /* 탭 목록 설정*/
        binding.tabList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.tabList.setHasFixedSize(true);
        binding.tabList.setAdapter(adapter);

        /*스윕시 탭 닫기*/
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        helper = new ItemTouchHelper(callback);
        // Attaches swipe handling so a swiped row calls onItemRemove.
        helper.attachToRecyclerView(binding.tabList);

        /* 탭 추가 */
        binding.tabAddImage.setOnClickListener(view1 ->{
            // Called without a null check, unlike FragmentHome, so the host must implement the
            // listener.
            listener.onFragmentInteraction(310, true);
        });

        /*열린 탭 모두 닫기*/
        binding.tabCloseAll.setOnClickListener(view12 ->{
            listener.onFragmentInteraction(610, "ALL_CLOSE");
            // The removal is announced before the clear, while tabList.size() still gives the
            // number of rows removed.
            adapter.notifyItemRangeRemoved(0, tabList.size());
            tabList.clear();
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 0. 데이터 초기화
     */

    private void initData() {
        // Skipped until onViewCreated has created the adapter.
        if(adapter == null) return;

        // Cleared and rebuilt so the list matches the current webs exactly.
        tabList.clear(); // ----- 한번 리스트를 모두 초기화 한다.

        for(int ii = 0; ii < ((ActivityMain)getActivity()).webs.size(); ii++) {
            FragmentWeb web = ((ActivityMain)getActivity()).webs.get(ii);
            // Each entry stores its position, the favicon URL made from the page's scheme and host
            // plus "/favicon.ico", the current favicon and the title.
            tabList.add(
                    new TabData(ii, web.getCurrentSchemeHost() + "/favicon.ico",
                    web.getCurrentFavicon(),
                    web.getCurrentTitle())
            );
        }

        adapter.notifyDataSetChanged(); // ---- 목록의 최신 데이터를 반영한다.
    }

    /**
     * [Event - RecyclerView] ---------------------------------------------------------------------------------------------------
     */

    class AdapterTab extends RecyclerView.Adapter<CommonHolder> implements ItemTouchHelperCallback.ItemTouchHelperListener {

        @SuppressWarnings("ConstantConditions")
        @Override
        public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommonHolder(new ItemTab(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull CommonHolder holder, int position) {
            ((ItemTab)holder.itemView).setTop(position == 0); // --- FIRST MATCH
            ((ItemTab)holder.itemView).setData(tabList.get(position));
            ((ItemTab)holder.itemView).setListener((tag, index) -> {
                // The position is looked up by stored index because removals shift rows: after the
                // row at 0 is closed, the entry with index 2 sits at position 1. If no entry
                // matches, posi stays 0.
                int posi = 0;
                for(int ii = 0; ii < tabList.size(); ii++) {
                    if(tabList.get(ii).index == index) {
                        posi = ii;
                    }
                }

                switch(tag) {
                    case "REMOVE":
                        // Starts the same swipe a user would make; the swipe then ends in
                        // onItemRemove.
                        helper.startSwipe(holder); // --- 트리거
                        break;
                    case "CLOSE":
                        removeTab(posi);
                        break;
                    case "GO":
                        // Code 500 tells the host which position to open.
                        listener.onFragmentInteraction(500, posi);
                        break;
                }
            });
        }

        @Override
        public int getItemCount() { return tabList.size(); }

        /**
         * [ == ItemTouchHelperCallback.ItemTouchHelperListener == ] ---------------------------------------------------------------------------------------------------
         */

        @Override
        public boolean onItemMove(int posA, int posB) {
            // Returning false rejects drag moves, so the order stays the same as webs.
            return false;
        };

        @Override
        public void onItemRemove(int posi) {
            // Called when a swipe finishes, whether the user swiped or REMOVE started it.
            removeTab(posi);
        }

        @Override
        public void onItemMoved() {

        }
    }

    /**
     * [사용자 상호작용 - 탭 창] ---------------------------------------------------------------------------------------------------
     */

    /*탭 삭제시 상태 변경*/
    private void removeTab(int posi) {
        tabList.remove(posi);
        adapter.notifyItemRemoved(posi);
        // When the first row is removed, the new first row is rebound so setTop marks it as the
        // top.
        if(posi == 0) adapter.notifyItemChanged(0); // ---- 탑 아이템을 삭제 할 경우
        // Reports the removed position so the host can close the matching web.
        listener.onFragmentInteraction(600, posi);
    }
}
