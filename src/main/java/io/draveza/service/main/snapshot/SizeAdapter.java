package io.draveza.service.main.snapshot;

import io.draveza.service.main.capture.ErrorReporter;

import java.io.IOException;

/**
 * Writes a size as a nested object with "w" and "h". Reading is delegated to the generic mapper.
 */
class SizeAdapter implements a.a.a.g.f<ScreenSize> {
    public SizeAdapter() {
    }

    public ScreenSize a(a.a.a.f.a.f jp) throws IOException {
        return a.a.a.c.a(jp.n(), ScreenSize.class);
    }

    public void a(ScreenSize xRect, String fieldName, boolean root, a.a.a.f.a.c jg) throws IOException {
        // A null size writes nothing, not even its field name. Write errors are reported and
        // swallowed.
        if (xRect != null) {
            try {
                jg.b(fieldName);
                jg.f();
                jg.a("w", xRect.getWidth());
                jg.a("h", xRect.getHeight());
                jg.c();
            } catch (Exception e) {
                ErrorReporter.reportException("size serialize", e);
            }
        }
    }
}
