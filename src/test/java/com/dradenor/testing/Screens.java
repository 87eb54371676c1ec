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
        View tab = ((TabLayout) laidOut(main.getWindow().getDecorView()).findViewById(R.id.main_tabs)).getTabAt(position).view;
        if (!takesRoom(tab) || !showsWordOrImage(tab)) {
            throw new AssertionError("the main screen's tab " + position + " takes no room or shows nothing");
        }
        tab.performClick();
        app.idle();
        // The pager slides to the tab's page as it draws; the slide's time passed, this brings it there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.main_view_pager).computeScroll();
        app.idle();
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
        app.await(() -> {
            View view = laidOut(part).findViewById(id);
            return view != null && takesRoom(view);
        });
        if (!showsWordOrImage(part.findViewById(id)) && !liesOverWordOrImage(part.findViewById(id))) {
            throw new AssertionError("the view " + part.findViewById(id) + " shows no word and no image");
        }
        part.findViewById(id).performClick();
        app.idle();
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
        if (!takesRoom(row[0])) {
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
        if (!takesRoom(view)) {
            throw new AssertionError("the view that shows \"" + text + "\" takes no room: " + view);
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        app.idle();
    }

    /** Whether a person can see and tap the view: it is shown with a width and a height. */
    private static boolean takesRoom(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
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

    /** The view measured and laid out at a phone's width and a long page's height. */
    public static View laidOut(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
        return root;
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
