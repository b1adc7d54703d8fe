/*
 * Walks a view hierarchy depth-first in pre-order, calling a visitor on every descendant of the
 * root but not the root itself. A NullPointerException from the visitor is printed and the walk
 * goes on.
 */
package io.draveza.service.main.capture;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeWalker {
    private final ViewVisitor visitor;

    public interface ViewVisitor {
        abstract void visit(View target, int depth);
    }

    private ViewTreeWalker(ViewVisitor visitor) {
        this.visitor = visitor;
    }

    public static ViewTreeWalker create (ViewVisitor visitor) {
        return new ViewTreeWalker(visitor);
    }

    /**
     * Direct children get the given depth and grandchildren get depth + 1; for example,
     * walkChildren(root, 0) visits root's children at depth 0. Recursion goes as deep as the tree.
     */
    public void walkChildren (ViewGroup root, int depth) {
        if (root == null) return;
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (null == child) continue;
            try {
                visitor.visit(child, depth);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (child instanceof ViewGroup) {
                walkChildren((ViewGroup) child, depth + 1);
            }
        }
    }
}
