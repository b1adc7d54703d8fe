package io.draveza.service.main.snapshot;

import a.a.a.a_2;
import a.a.a.f.a.c;
import a.a.a.f.a.f;
import a.a.a.f.a.i;

import java.io.IOException;

/**
 * Reads and writes ViewInfo using its full field names. Reading and writing must agree on these
 * names.
 */
public final class ViewInfoAdapter extends a_2<ViewInfo> {

    /**
     * Keys that are not listed are ignored.
     */
    public void readField(ViewInfo viewInfo, String currentFieldName, f jp) throws IOException {
        if ("height".equals(currentFieldName)) {
            viewInfo.setHeight(jp.l());
        } else if ("html".equals(currentFieldName)) {
            viewInfo.setHtml(jp.b(null));
        } else if ("id".equals(currentFieldName)) {
            viewInfo.setId(jp.b(null));
        } else if ("left".equals(currentFieldName)) {
            viewInfo.setLeft(jp.l());
        } else if ("top".equals(currentFieldName)) {
            viewInfo.setTop(jp.l());
        } else if ("width".equals(currentFieldName)) {
            viewInfo.setWidth(jp.l());
        }
    }

    @Override
    public ViewInfo a(f jp) throws IOException {
        ViewInfo instance = new ViewInfo();
        if (jp.d() == null) {
            jp.o();
        }
        // Anything other than START_OBJECT yields null instead of a partially filled instance.
        if (jp.d() != i.START_OBJECT) {
            jp.p();
            return null;
        }
        while (jp.o() != i.END_OBJECT) {
            String currentFieldName = jp.c();
            jp.o();
            readField(instance, currentFieldName, jp);
            jp.p();
        }
        return instance;
    }

    @Override
    public void a(ViewInfo viewInfo, c jg, boolean root) throws IOException {
        // Only a root call wraps the fields. A nested call writes them into the caller's open
        // object.
        if (root) {
            jg.f();
        }
        // The numeric fields are always written, even as 0. The html and id fields are left out
        // when they are null.
        jg.a("height", viewInfo.getHeight());
        if (viewInfo.getHtml() != null) {
            jg.a("html", viewInfo.getHtml());
        }
        if (viewInfo.getId() != null) {
            jg.a("id", viewInfo.getId());
        }
        jg.a("left", viewInfo.getLeft());
        jg.a("top", viewInfo.getTop());
        jg.a("width", viewInfo.getWidth());
        if (root) {
            jg.c();
        }
    }

    public void init() {

    }
}
