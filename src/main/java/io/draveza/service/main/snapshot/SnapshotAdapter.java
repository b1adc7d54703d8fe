package io.draveza.service.main.snapshot;

import a.a.a.a_2;
import a.a.a.f.a.c;
import a.a.a.f.a.f;
import a.a.a.f.a.i;

import java.io.IOException;

/**
 * Reads and writes ScreenInfo using the single-letter keys below. Reading and writing must agree
 * on the keys.
 */
public final class SnapshotAdapter extends a_2<ScreenInfo> {
    protected static final SizeAdapter sizeAdapter = new SizeAdapter();


    /**
     * Keys that are not listed are ignored, so extra fields in the input do not fail the read.
     */
    public void readField(ScreenInfo screenInfo, String currentFieldName, f jp) throws IOException {
        if ("a".equals(currentFieldName)) {
            screenInfo.pageName = jp.b(null);
        } else if ("f".equals(currentFieldName)) {
            screenInfo.subPageName = jp.b(null);
        } else if ("b".equals(currentFieldName)) {
            screenInfo.screenSize = sizeAdapter.a(jp);
        } else if ("r".equals(currentFieldName)) {
            screenInfo.orientation = jp.l();
        } else if ("t".equals(currentFieldName)) {
            screenInfo.setType(jp.l());
        } else if ("p".equals(currentFieldName)) {
            screenInfo.viewport = sizeAdapter.a(jp);
        }
    }

    @Override
    public ScreenInfo a(f jp) throws IOException {
        ScreenInfo instance = new ScreenInfo();
        if (jp.d() == null) {
            jp.o();
        }
        // Anything other than START_OBJECT yields null instead of a partially filled instance.
        if (jp.d() != i.START_OBJECT) {
            jp.p();
            return null;
        }
        // Each pass takes a field name and then hands its value to readField.
        while (jp.o() != i.END_OBJECT) {

            String currentFieldName = jp.c();
            jp.o();
            readField(instance, currentFieldName, jp);
            jp.p();
        }
        return instance;
    }

    @Override
    public void a(ScreenInfo screenInfo, c jg, boolean root) throws IOException {
        // Only a root call wraps the fields. A nested call writes them into whatever the caller
        // already has open.
        if (root) {
            jg.f();
        }
        // Null names are left out. Orientation and type are always written, and null sizes are
        // skipped by SizeAdapter.
        if (screenInfo.getPageName() != null) {
            jg.a("a", screenInfo.getPageName());
        }

        if (screenInfo.getSubPageName() != null) {
            jg.a("f", screenInfo.getSubPageName());
        }

        sizeAdapter.a(screenInfo.getScreenSize(), "b", true, jg);

        jg.a("r", screenInfo.getOrientation());
        jg.a("t", screenInfo.getType());
        sizeAdapter.a(screenInfo.getViewport(), "p", true, jg);

        if (root) {
            jg.c();
        }
    }

    public void init() {
    }
}
