/*
 * Wraps a ViewPager with an array of ids and keys the wrapper on the canonical class name of the
 * pager's context, so two wrappers for pagers in the same context class compare equal and hash
 * alike.
 */
package io.draveza.service.main.data;

import androidx.viewpager.widget.ViewPager;

public class PagerInfo {

    private String className;
    private ViewPager pager;
    private String[] ids;

    public PagerInfo(ViewPager pager, String[] ids) {
        this.pager = pager;
        this.ids = ids;
        // Taken from the context's class, not the pager's; a class with no canonical name, such as
        // an anonymous one, gives null here.
        this.className = pager.getContext().getClass().getCanonicalName();
    }

    public String getClassName() {
        return className;
    }

    public void onPageSelected(int index) {

    }

    public String[] getIds() {
        return ids;
    }

    public ViewPager getPager() {
        return pager;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj instanceof PagerInfo) {
                PagerInfo target = (PagerInfo) obj;
                if (className.equals(target.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        // Reached when the names differ or obj is another type, so object identity decides.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return className != null ? className.hashCode() : super.hashCode();
    }
}
