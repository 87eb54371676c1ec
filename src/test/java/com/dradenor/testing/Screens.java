package com.dradenor.testing;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.dradenor.R;
import com.dradenor.android.contacts.az.ContactsFragment;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.android.internal.view.menu.MenuPopupHelper;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Objects;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person sees and taps on a screen, for the jobs' tests: a screen laid out at a phone's size (so its lists
 * bind their rows), the shown text found, and the view that shows it tapped.
 */
public final class Screens {

    private Screens() {
    }

    /** The main screen's tab (a fragment of its pager) of this class. */
    public static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " among the main screen's tabs");
    }

    /** On the main screen: taps the tab bar's tab at this place (0 stream, 1 contacts, 2 pipeline, 3 notifications, 4 more). */
    public static void openTab(App app, Activity main, int position) {
        tapTab(app, main.findViewById(R.id.main_tabs), position);
    }

    /** Taps the tab at this place of a tab bar, once it shows and takes room, and lets its pager slide to the tab's page. */
    public static void tapTab(App app, TabLayout tabs, int position) {
        View tab = ((TabLayout) laidOut(tabs)).getTabAt(position).view;
        if (!takesRoom(tab) || !showsWordOrImage(tab)) {
            throw new AssertionError("the tab " + position + " takes no room or shows nothing");
        }
        tab.performClick();
        app.idle();
        // The pager slides to the tab's page as it draws; the slide's time passed, this brings it there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slide(tabs.getRootView());
        app.idle();
    }

    private static void slide(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            slide(group.getChildAt(i));
        }
    }

    /** On the main screen: the contacts tab tapped, then the row of the contact that shows this name; its screen opens. */
    public static ContactViewActivity openContact(App app, FragmentActivity main, String name) {
        openTab(app, main, 1);
        tap(app, tab(main, ContactsFragment.class).requireView(), name);
        return app.open(ContactViewActivity.class);
    }

    /** On the main screen: the contacts tab shown, its add button opened and the add menu's item tapped. */
    public static void contactsAddMenu(App app, FragmentActivity main, int item) {
        openTab(app, main, 1);
        View contacts = tab(main, ContactsFragment.class).requireView();
        click(app, contacts, R.id.expandableFab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(app, contacts, item);
    }

    /** Taps the view with this id in this part of a screen (a tab, a dialog, a row), once it is shown and takes room. */
    public static void click(App app, View part, int id) {
        try {
            app.await(() -> shown(laidOut(part), id) != null);
        } catch (AssertionError e) {
            View seen = part.findViewById(id);
            Rect where = new Rect();
            if (seen != null) seen.getGlobalVisibleRect(where);
            throw new AssertionError("no view with the id " + part.getResources().getResourceName(id) + " shows on the screen; "
                    + (seen == null ? "none is there" : seen + " is at " + where + (seen.isShown() ? "" : ", hidden")), e);
        }
        View view = shown(part, id);
        if (!showsWordOrImage(view) && !liesOverWordOrImage(view)) {
            throw new AssertionError("the view " + view + " shows no word and no image");
        }
        view.performClick();
        app.idle();
    }

    /** The view with this id that a person sees, scrolled to where it lies below or beside the screen (another page's
     *  view of the same id may lie beside the screen). */
    private static View shown(View view, int id) {
        if (view.getId() == id && scrolledTo(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            View found = shown(group.getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view takes room, once the lists and scroll views that hold it are scrolled to it, as a person does. */
    private static boolean scrolledTo(View view) {
        if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && !takesRoom(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            laidOut(view);
        }
        return takesRoom(view);
    }

    /** Whether the view, laid out, shows a text that contains this one. */
    public static boolean shows(View root, String text) {
        return find(laidOut(root), text, false) != null;
    }

    public static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** Taps the row or button that shows this text (its first clickable holder), once the view shows it. */
    public static void tap(App app, View root, String text) {
        press(app, root, text, false, false);
    }

    public static void tap(App app, Activity screen, String text) {
        tap(app, screen.getWindow().getDecorView(), text);
    }

    /** Taps the view whose text is exactly this one (a letter of an index, a menu entry). */
    public static void tapExactly(App app, View root, String text) {
        press(app, root, text, true, false);
    }

    /** Long-presses the row that shows this text. */
    public static void longPress(App app, View root, String text) {
        press(app, root, text, false, true);
    }

    /** Picks the entry that shows this text in the list of the alert dialog that is showing (its row tapped). */
    public static void choose(App app, String entry) {
        pick(app, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), entry);
    }

    /** Picks the entry that shows this title in the popup menu that is showing (its row tapped). */
    public static void choose(App app, PopupMenu menu, String title) {
        try {
            Field popup = PopupMenu.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            pick(app, ((MenuPopupHelper) popup.get(menu)).getPopup().getListView(), title);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row of the list that shows exactly this text, once it is shown and takes room. */
    private static void pick(App app, ListView list, String entry) {
        View[] row = new View[1];
        app.await(() -> {
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), entry, true) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        if (!scrolledTo(row[0])) {
            throw new AssertionError("the entry \"" + entry + "\" takes no room: " + row[0]);
        }
        int position = list.getPositionForView(row[0]);
        list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
        app.idle();
    }

    /** Taps the view with this id, once it is shown and takes room. */
    public static void click(App app, Activity screen, int id) {
        click(app, screen.getWindow().getDecorView(), id);
    }

    private static void press(App app, View root, String text, boolean exactly, boolean longPress) {
        app.await(() -> find(laidOut(root), text, exactly) != null);
        View view = find(root, text, exactly);
        while (!(longPress ? view.isLongClickable() : view.hasOnClickListeners()) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!scrolledTo(view)) {
            throw new AssertionError("the view that shows \"" + text + "\" takes no room on the screen: " + view);
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        app.idle();
    }

    /** Whether a person can see and tap the view: it is shown with a width and a height, on the screen (its window). */
    private static boolean takesRoom(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect seen = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof View parent; child = parent) {
            seen.offset(child.getLeft() + Math.round(child.getTranslationX()) - parent.getScrollX(),
                    child.getTop() + Math.round(child.getTranslationY()) - parent.getScrollY());
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
        }
        return true;
    }

    /** Whether the view, or one shown in it with room, shows a word (its text or hint) or an image (its own or its background's). */
    private static boolean showsWordOrImage(View view) {
        if (view instanceof TextView text && (text.getText().toString().trim().length() > 0
                || text.getText().length() == 0 && text.getHint() != null && text.getHint().toString().trim().length() > 0
                || Arrays.stream(text.getCompoundDrawables()).anyMatch(Objects::nonNull))) {
            return true;
        }
        if (view instanceof CompoundButton button && button.getButtonDrawable() != null
                || view instanceof ImageView image && image.getDrawable() != null || isImage(view.getBackground())) {
            return true;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (takesRoom(group.getChildAt(i)) && showsWordOrImage(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the drawable is a picture (a bitmap or a vector, alone or among layers), not a plain fill. */
    private static boolean isImage(Drawable drawable) {
        if (drawable instanceof LayerDrawable layers) {
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                if (isImage(layers.getDrawable(i))) {
                    return true;
                }
            }
        }
        return drawable instanceof BitmapDrawable || drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat;
    }

    /** Whether a see-through view lies over a view beside it that shows a word or an image (a tap on the field under it). */
    private static boolean liesOverWordOrImage(View view) {
        if (view.getBackground() != null || !(view.getParent() instanceof ViewGroup parent)) {
            return false;
        }
        Rect over = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View under = parent.getChildAt(i);
            if (under != view && takesRoom(under) && Rect.intersects(over, new Rect(under.getLeft(), under.getTop(),
                    under.getRight(), under.getBottom())) && showsWordOrImage(under)) {
                return true;
            }
        }
        return false;
    }

    /** The view's window measured and laid out on a phone's screen, 1080 x 1920 pixels, as the window asks (whole, or
     *  as large as its content up to the screen's size). */
    public static View laidOut(View root) {
        View top = root.getRootView();
        ViewGroup.LayoutParams window = top.getLayoutParams();
        top.measure(spec(window == null ? ViewGroup.LayoutParams.MATCH_PARENT : window.width, 1080),
                spec(window == null ? ViewGroup.LayoutParams.MATCH_PARENT : window.height, 1920));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
        return root;
    }

    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private static View find(View view, String text, boolean exactly) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exactly ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, exactly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
