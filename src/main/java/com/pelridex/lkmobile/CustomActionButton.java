package com.pelridex.lkmobile;

import android.content.Context;
import android.util.AttributeSet;

import com.melnykov.fab.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

/**
 * Floating button that closes its open menu when it hides, as it does when the input is scrolled
 * or typed in.
 */
public class CustomActionButton extends FloatingActionButton {

    /**
     * Null until floatingActionMenu is called.
     */
    private FloatingActionMenu menu;

    public CustomActionButton(Context context) {
        super(context);
    }

    public CustomActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Optional; without it, hide only hides the button.
     */
    public void floatingActionMenu(FloatingActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void hide(boolean animate) {
        // Closes the menu before the button goes, so its items aren't left open with no button to
        // close them.
        if (menu != null && menu.isOpen()) {
            menu.close(animate);
        }
        super.hide(animate);
    }
}
