/* Stand-in for SwipeMenuListView's SwipeMenuCreator (not served by any registry here): fills the menu of a
   list row. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
