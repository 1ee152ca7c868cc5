/*
 * Holds plain value objects for TabView, filled through their builders; the fields are
 * package-private so TabView reads them directly.
 */
package com.cyratro.library.widget.verticaltablayout.widget;

/**
 * How a {@link TabView} shows its icon and title. Both are made with their Builder.
 */
public class TabProperty {

    /**
     * A width or height of 0 or less makes TabView use wrap_content for that side; margin defaults
     * to 0.
     */
    public static class Icon {
        /** Image URL or file path. */
        String icon;
        int width;
        int height;
        int margin;

        public static class Builder {
            /**
             * build() returns this same instance each time, so setters called after build() still
             * change the built Icon.
             */
            private final Icon icon = new Icon();

            public Builder setIcon(String url) {
                icon.icon = url;
                return this;
            }

            /** Size in px. */
            public Builder setIconSize(int width, int height) {
                icon.width = width;
                icon.height = height;
                return this;
            }

            /** Gap between icon and title in px. */
            public Builder setIconMargin(int margin) {
                icon.margin = margin;
                return this;
            }

            public Icon build() {
                return icon;
            }
        }
    }

    public static class Title {
        String content;
        /**
         * These defaults apply unless setTextColor replaces them: checkedColor for the checked
         * tab, normalColor for the others.
         */
        int checkedColor = 0xFF333333;
        int normalColor = 0xFF666666;
        /**
         * Default 14, which TabView applies as an sp size.
         */
        int textSize = 14;

        public static class Builder {
            private final Title title = new Title();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextColor(int checkedColor, int normalColor) {
                title.checkedColor = checkedColor;
                title.normalColor = normalColor;
                return this;
            }

            /** Size in sp. */
            public Builder setTextSize(int size) {
                title.textSize = size;
                return this;
            }

            public Title build() {
                return title;
            }
        }
    }
}
