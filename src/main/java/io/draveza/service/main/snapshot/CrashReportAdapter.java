package io.draveza.service.main.snapshot;

import java.io.IOException;

/**
 * Keys must match between the writer and readField; for example, "fd" carries freeStorage and "tm"
 * carries actionCount.
 */
public final class CrashReportAdapter extends a.a.a.a_2<CrashReport> {
    @Override
    public CrashReport a(a.a.a.f.a.f jP) throws IOException {
		CrashReport instance = new CrashReport();
		if (jP.d() == null) jP.o();
		// Returns null rather than an empty report when the current token is not START_OBJECT.
		if (jP.d() != a.a.a.f.a.i.START_OBJECT) {
			jP.p();
			return null;
		}
		while (jP.o() != a.a.a.f.a.i.END_OBJECT) {
			String fieldName = jP.c();
			jP.o();
			readField(instance, fieldName, jP);
			jP.p();
		}
		return instance;
    }

    public void init() {
	}

	@Override
	public void a(CrashReport object, a.a.a.f.a.c jG, boolean writeStart) throws IOException {
		if (writeStart)
			jG.f();
		// Only the string fields (type, message and stack trace) are skipped when null. Numeric
		// and boolean fields are always written.
		if (object.getExceptionType() != null) {
			jG.a("t", object.getExceptionType());
		}
		jG.a("b", object.getSessionCount());
		jG.a("c", object.isDebug());
		if (object.getMessage() != null) {
			jG.a("m", object.getMessage());
		}
		jG.a("fd", object.getFreeStorage());
		jG.a("fm", object.getElapsedTime());
		jG.a("n", object.getEventCount());
		jG.a("p", object.getPageCount());
		jG.a("j", object.isRooted());
		if (object.getStackTrace() != null) {
			jG.a("s", object.getStackTrace());
		}
		jG.a("td", object.getTotalStorage());
		jG.a("tm", object.getActionCount());
		if (writeStart)
			jG.c();
	}

	public void readField(CrashReport instance, String fieldName, a.a.a.f.a.f jP) throws IOException {
		// Unknown keys are ignored, so their fields keep the defaults of the no-arg constructor.
		if ("t".equals(fieldName)) {
			instance.setExceptionType(jP.b(null));
		} else if ("b".equals(fieldName)) {
			instance.setSessionCount(jP.m());
		} else if ("c".equals(fieldName)) {
			instance.setDebug(jP.k());
		} else if ("m".equals(fieldName)) {
			instance.setMessage(jP.b(null));
		} else if ("fd".equals(fieldName)) {
			instance.setFreeStorage(jP.m());
		} else if ("fm".equals(fieldName)) {
			instance.setElapsedTime(jP.m());
		} else if ("n".equals(fieldName)) {
			instance.setEventCount(jP.l());
		} else if ("p".equals(fieldName)) {
			instance.setPageCount(jP.l());
		} else if ("j".equals(fieldName)) {
			instance.setRooted(jP.k());
		} else if ("s".equals(fieldName)) {
			instance.setStackTrace(jP.b(null));
		} else if ("td".equals(fieldName)) {
			instance.setTotalStorage(jP.m());
		} else if ("tm".equals(fieldName)) {
			instance.setActionCount(jP.m());
		}
	}

}
