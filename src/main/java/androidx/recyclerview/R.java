package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        /** Constant: 2130969062. */
        public static int fastScrollEnabled = 2130969062;
        /** Constant: 2130969063. */
        public static int fastScrollHorizontalThumbDrawable = 2130969063;
        /** Constant: 2130969064. */
        public static int fastScrollHorizontalTrackDrawable = 2130969064;
        /** Constant: 2130969065. */
        public static int fastScrollVerticalThumbDrawable = 2130969065;
        /** Constant: 2130969066. */
        public static int fastScrollVerticalTrackDrawable = 2130969066;
        /** Constant: 2130969229. */
        public static int layoutManager = 2130969229;
        /** Constant: 2130969535. */
        public static int recyclerViewStyle = 2130969535;
        /** Constant: 2130969541. */
        public static int reverseLayout = 2130969541;
        /** Constant: 2130969600. */
        public static int spanCount = 2130969600;
        /** Constant: 2130969612. */
        public static int stackFromEnd = 2130969612;

        private attr() {}
    }

    public static final class dimen {
        /** Constant: 2131165332. */
        public static int fastscroll_default_thickness = 2131165332;
        /** Constant: 2131165333. */
        public static int fastscroll_margin = 2131165333;
        /** Constant: 2131165334. */
        public static int fastscroll_minimum_range = 2131165334;
        /** Constant: 2131165342. */
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165342;
        /** Constant: 2131165343. */
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165343;
        /** Constant: 2131165344. */
        public static int item_touch_helper_swipe_escape_velocity = 2131165344;

        private dimen() {}
    }

    public static final class id {
        /** Constant: 2131296548. */
        public static int item_touch_helper_previous_elevation = 2131296548;

        private id() {}
    }

    public static final class styleable {
        /** Constant: 1. */
        public static int RecyclerView_android_clipToPadding = 1;
        /** Constant: 2. */
        public static int RecyclerView_android_descendantFocusability = 2;
        /** Constant: 0. */
        public static int RecyclerView_android_orientation = 0;
        /** Constant: 3. */
        public static int RecyclerView_fastScrollEnabled = 3;
        /** Constant: 4. */
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        /** Constant: 5. */
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        /** Constant: 6. */
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        /** Constant: 7. */
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        /** Constant: 8. */
        public static int RecyclerView_layoutManager = 8;
        /** Constant: 9. */
        public static int RecyclerView_reverseLayout = 9;
        /** Constant: 10. */
        public static int RecyclerView_spanCount = 10;
        /** Constant: 11. */
        public static int RecyclerView_stackFromEnd = 11;
        /** Constant: int[0x0000000c] */
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969062, 2130969063, 2130969064,
                2130969065, 2130969066, 2130969229, 2130969541, 2130969600, 2130969612};

        private styleable() {}
    }
}
