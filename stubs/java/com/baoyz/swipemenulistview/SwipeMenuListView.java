/* Stand-in for SwipeMenuListView (not served by any registry here): a ListView whose rows carry a menu built by
   the SwipeMenuCreator. A left swipe on a row slides its content aside and shows the menu items as buttons; a
   tap on a button calls OnMenuItemClickListener.onMenuItemClick(position, menu, index) through
   performMenuItemClick(position, index). The adapter is wrapped: data changes and recycled views pass through. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return true keeps the menu open, false closes it */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private MenuAdapter menuAdapter;
    private MenuRow openRow;
    private MenuRow touchRow;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean swallowing;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** Wraps the adapter so that each row gets its menu. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        closeMenu();
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(menuAdapter);
    }

    /**
     * What a tap on menu item index of the row at adapter position does: calls the listener with that row's
     * menu, then closes the menu unless the listener returns true.
     */
    public boolean performMenuItemClick(int position, int index) {
        MenuRow row = findRow(position);
        SwipeMenu menu = row != null ? row.menu
                : createMenu(menuAdapter != null ? menuAdapter.wrapped.getItemViewType(position) : 0);
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) {
            closeMenu();
        }
        return keepOpen;
    }

    /** Shows the menu of the row at adapter position (as a left swipe on it does), if that row is on screen. */
    public void openMenu(int position) {
        MenuRow row = findRow(position);
        if (row != null) {
            row.open();
        }
    }

    /** Hides the menu that is shown, if any. */
    public void closeMenu() {
        if (openRow != null) {
            openRow.close();
        }
    }

    private MenuRow findRow(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow && ((MenuRow) child).position == position) {
                return (MenuRow) child;
            }
        }
        return null;
    }

    private SwipeMenu createMenu(int viewType) {
        SwipeMenu menu = new SwipeMenu(getContext());
        menu.setViewType(viewType);
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        return menu;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                swiping = false;
                swallowing = false;
                touchRow = rowAt(x, y);
                if (openRow != null && !(touchRow == openRow && openRow.isInMenu(x - openRow.getLeft()))) {
                    // while a menu is shown, a touch anywhere else only closes it
                    closeMenu();
                    swallowing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallowing || swiping) {
                    return true;
                }
                float dx = x - downX;
                float dy = y - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // In this stub only a leftward drag opens a menu, and the drag must pass the touch
                // slop and be mostly horizontal; the library can also be set to open menus with a
                // rightward swipe.
                if (touchRow != null && dx < -slop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    swiping = true;
                    touchRow.open();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallowing || swiping) {
                    swallowing = false;
                    swiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private MenuRow rowAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow && y >= child.getTop() && y < child.getBottom()) {
                return (MenuRow) child;
            }
        }
        return null;
    }

    /** A list row: the adapter's view on top, the menu buttons at the right underneath. */
    private final class MenuRow extends FrameLayout {

        private final SwipeMenu menu;
        private final LinearLayout menuView;
        private View content;
        private int position;

        MenuRow(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView button = new ImageView(getContext());
                button.setBackground(item.getBackground());
                button.setImageDrawable(item.getIcon());
                button.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performMenuItemClick(MenuRow.this.position, index);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            setContent(content);
        }

        void setContent(View view) {
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view);
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        boolean isInMenu(float x) {
            return menuView.getVisibility() == VISIBLE && x >= getWidth() - menuWidth();
        }

        void open() {
            if (openRow != null && openRow != this) {
                openRow.close();
            }
            menuView.setVisibility(VISIBLE);
            // In this stub the menu appears at once, with the content shifted left by the sum of
            // the item widths; the library slides the menu open with an animation instead.
            content.setTranslationX(-menuWidth());
            openRow = this;
        }

        void close() {
            menuView.setVisibility(GONE);
            content.setTranslationX(0f);
            if (openRow == this) {
                openRow = null;
            }
        }
    }

    /** Passes everything to the caller's adapter; getView puts its view in a MenuRow. */
    private final class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter wrapped;

        MenuAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                row.close();
                View content = wrapped.getView(position, row.content, parent);
                if (content != row.content) {
                    row.setContent(content);
                }
            } else {
                View content = wrapped.getView(position, null, parent);
                row = new MenuRow(content, createMenu(wrapped.getItemViewType(position)));
            }
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return wrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return wrapped.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return wrapped.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return wrapped.isEmpty();
        }
    }
}
