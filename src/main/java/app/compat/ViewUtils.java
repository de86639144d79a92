/*
 * Holds stateless static helpers: StringBuilder concatenation shortcuts, map helpers that put one
 * or two boxed entries, and name lookups for fragment effect states. Other helpers apply an effect
 * state to a view or exist only to throw ClassCastException. Each works only on its arguments;
 * removePreferenceKeys also changes the preference store.
 */
package app.compat;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.lanrovio.ycbtsdk.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public abstract class ViewUtils {
    /**
     * value goes under key and otherValue, boxed, under otherKey. If the two keys are equal, the
     * second put wins.
     */
    public static void putEntries(HashMap hashMap, String key, Integer value, int otherValue, String otherKey) {
        hashMap.put(key, value);
        hashMap.put(otherKey, Integer.valueOf(otherValue));
    }

    /**
     * Always throws ClassCastException; target is ignored.
     */
    public static void failCast(Object target) {
        throw new ClassCastException();
    }

    /**
     * States 1, 2 and 3 map to NONE, ADDING and REMOVING; any other value returns the text "null",
     * not a null reference.
     */
    public static String getOperationStateName(int state) {
        if (state == 1) {
            return "NONE";
        }
        if (state == 2) {
            return "ADDING";
        }
        if (state != 3) {
            return "null";
        }
        return "REMOVING";
    }

    /**
     * States 1 to 4 map to REMOVED, VISIBLE, GONE and INVISIBLE, in the same order
     * applyEffectState acts on them.
     */
    public static String getVisibilityName(int state) {
        if (state == 1) {
            return "REMOVED";
        }
        if (state == 2) {
            return "VISIBLE";
        }
        if (state == 3) {
            return "GONE";
        }
        if (state != 4) {
            return "null";
        }
        return "INVISIBLE";
    }

    /**
     * state is 1-based: 1 removes the view from its parent, 2 makes it VISIBLE, 3 GONE and 4
     * INVISIBLE. Other nonzero values do nothing, and 0 throws.
     */
    public static final void applyEffectState(int state, View view) {
        ViewGroup viewGroup = null;
        if (state != 0) {
            int index = state - 1;
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        // The log check comes first so the message string is built only when
                        // verbose logging is on.
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                        }
                        view.setVisibility(View.GONE);
                        return;
                    } else {
                        if (index == 3) {
                            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                            }
                            view.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    }
                }
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                return;
            }
            // A view with no parent, or with a parent that is not a ViewGroup, is left untouched.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            }
            if (viewGroup != null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        // throw null raises NullPointerException for state 0.
        throw null;
    }

    /**
     * Maps 1 to -1, 2 to 1, 3 to 2 and 4 to 0; any other value throws NullPointerException.
     */
    public static int mapEffectChange(int change) {
        if (change != 1) {
            if (change != 2) {
                if (change != 3) {
                    if (change != 4) {
                        throw null;
                    }
                    return 0;
                }
                return 2;
            }
            return 1;
        }
        return -1;
    }

    /**
     * Logs with first as the tag and second as the message, then returns the new exception for the
     * caller to throw.
     */
    public static AMapException wrapJsonError(JSONException exception, String first, String second, String message) {
        Log.e(first, second, exception);
        return new AMapException(message);
    }

    /**
     * Puts value as a boxed Long and returns result boxed, so the caller can store and return in
     * one expression.
     */
    public static Integer putLongValue(long value, HashMap hashMap, String key, int result) {
        hashMap.put(key, Long.valueOf(value));
        return Integer.valueOf(result);
    }

    /**
     * An offset of 1 gives the last element; an offset of 0 or one larger than the size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Returns the builder's whole contents, including anything already in it, not just the view's
     * text.
     */
    public static String appendRecyclerInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView);
        return sb.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatStringIntStringInt(String prefix, int first, String middle, int second) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatStrings(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Mutates the caller's builder and returns its full contents.
     */
    public static String appendStringAndChar(StringBuilder sb, String text, char ch) {
        sb.append(text);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String appendListAndChar(StringBuilder sb, List list, char ch) {
        sb.append(list);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendBoolAndChar(StringBuilder sb, boolean flag, char ch) {
        sb.append(flag);
        sb.append(ch);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithParts(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder concatBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Each single call on the list is synchronized, but iterating it still needs a lock on the
     * list itself.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * The int sum can overflow and wrap before it is boxed.
     */
    public static void putSum(int first, int second, HashMap hashMap, String key) {
        hashMap.put(key, Integer.valueOf(first + second));
    }

    public static void putTwoInts(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey) {
        hashMap.put(firstKey, Integer.valueOf(firstValue));
        hashMap.put(secondKey, Integer.valueOf(secondValue));
    }

    public static void putIntAndList(int value, HashMap hashMap, String intKey, String listKey, ArrayList list) {
        hashMap.put(intKey, Integer.valueOf(value));
        hashMap.put(listKey, list);
    }

    /**
     * Null passes; any non-null parcelable throws ClassCastException.
     */
    public static void failIfNotNull(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void throwCast(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Removes the five keys one at a time, in argument order.
     */
    public static void removePreferenceKeys(String first, String second, String third, String fourth, String fifth) {
        SPUtil.remove(first);
        SPUtil.remove(second);
        SPUtil.remove(third);
        SPUtil.remove(fourth);
        SPUtil.remove(fifth);
    }

    /**
     * Unlike the other append helpers this returns nothing; the caller reads the builder.
     */
    public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
