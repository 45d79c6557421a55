// Stand-in for com.yanyusong.y_divideritemdecoration.Y_Divider: the lines of one item (only the
// right and bottom ones, the sides the app asks for), made by Y_DividerBuilder.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    final SideLine rightLine;
    final SideLine bottomLine;

    Y_Divider(SideLine rightLine, SideLine bottomLine) {
        this.rightLine = rightLine;
        this.bottomLine = bottomLine;
    }

    /** 一条边线：颜色、宽度和两端留白，单位 dp */
    static class SideLine {
        final boolean isHave;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
