package me.dm7.barcodescanner.core;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {}

        public static final int viewfinder_border;
        public static final int viewfinder_laser;
        public static final int viewfinder_mask;

        static {
            viewfinder_border = 0x7f04009d;
            viewfinder_laser = 0x7f04009e;
            viewfinder_mask = 0x7f04009f;
        }
    }

    public static final class id {
        private id() {}

        public static final int camera_preview = 0x7f070049;
        public static final int view_finder_view = 0x7f070146;
    }

    public static final class integer {
        private integer() {}

        public static final int viewfinder_border_length;
        public static final int viewfinder_border_width;

        static {
            viewfinder_border_length = 0x7f080009;
            viewfinder_border_width = 0x7f08000a;
        }
    }

    public static final class layout {
        private layout() {}

        public static final int merge_camera_preview_view_finder = 0x7f09003f;
    }

}
