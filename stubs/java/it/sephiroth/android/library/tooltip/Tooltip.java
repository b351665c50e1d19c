/*
 * Stand-in for the tooltip library it.sephiroth.android.library.tooltip (1.x API), not served by
 * the registry. A tooltip is a PopupWindow holding a TextView with the builder's text and style,
 * shown as a drop-down below its anchor view; a tap on it runs the builder's click listener. The
 * arrow and the overlay are not drawn.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    public enum Gravity {
        /**
         * Only BOTTOM exists here, while the library also offers LEFT, RIGHT, TOP and CENTER.
         */
        BOTTOM
    }

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static class Builder {

        private View anchor;
        private CharSequence text;
        private int styleId;
        private View.OnClickListener clickListener;

        /** One tooltip shows at a time here, so the id is not kept. */
        public Builder(int id) {
        }

        /** The tooltip shows below the anchor, the one gravity the callers use. */
        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder text(Resources resources, int resId) {
            return text(resources.getString(resId));
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        /** The style is applied to the tooltip's TextView. */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder withClickListener(View.OnClickListener listener) {
            clickListener = listener;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static class TooltipView {

        private final PopupWindow popup;
        private final View anchor;

        TooltipView(Context context, Builder builder) {
            TextView textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            if (builder.clickListener != null) {
                textView.setOnClickListener(builder.clickListener);
            }
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            anchor = builder.anchor;
        }

        public void show() {
            popup.showAsDropDown(anchor);
        }

        public void hide() {
            popup.dismiss();
        }

        public boolean isShown() {
            return popup.isShowing();
        }
    }
}
