/*
 * Writes a CrashReport as a flat JSON object with short keys and reads the same keys back into a
 * fresh report through its setters. The string fields t, m and s are written only when non-null.
 * The numeric and boolean fields are always written, so a report built with the no-argument
 * constructor still yields zeros and false for them.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys must match between the writer and parseField; for example, "fd" carries freeStorage and "tm"
 * carries totalMemory.
 */
public final class CrashReportAdapter extends JsonMapper<CrashReport> {
    @Override
    public CrashReport parse(JsonParser jP) throws IOException {
		CrashReport instance = new CrashReport();
		if (jP.currentToken() == null) jP.nextToken();
		// Input that does not start with an object yields null after its value is skipped.
		if (jP.currentToken() != JsonToken.START_OBJECT) {
			jP.skipChildren();
			return null;
		}
		while (jP.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jP.currentName();
			jP.nextToken();
			parseField(instance, fieldName, jP);
			// Moves past any nested object or array value, so the loop's next token is a field
			// name or the closing brace.
			jP.skipChildren();
		}
		return instance;
    }

    public void init() {
	}

	@Override
	public void serialize(CrashReport object, JsonGenerator jG, boolean writeStart) throws IOException {
		if (writeStart)
			jG.writeStartObject();
		if (object.getExceptionType() != null) {
			jG.writeStringField("t", object.getExceptionType());
		}
		jG.writeNumberField("b", object.getBatteryLevel());
		jG.writeBooleanField("c", object.isCharging());
		if (object.getMessage() != null) {
			jG.writeStringField("m", object.getMessage());
		}
		jG.writeNumberField("fd", object.getFreeStorage());
		jG.writeNumberField("fm", object.getAvailableMemory());
		jG.writeNumberField("n", object.getDeviceState());
		jG.writeNumberField("p", object.getRunningProcessCount());
		jG.writeBooleanField("j", object.isRooted());
		if (object.getStackTrace() != null) {
			jG.writeStringField("s", object.getStackTrace());
		}
		jG.writeNumberField("td", object.getTotalStorage());
		jG.writeNumberField("tm", object.getTotalMemory());
		if (writeStart)
			jG.writeEndObject();
	}

	public void parseField(CrashReport instance, String fieldName, JsonParser jP) throws IOException {
		if ("t".equals(fieldName)) {
			// getValueAsString(null) gives null for a JSON null or a non-scalar value instead of
			// throwing.
			instance.setExceptionType(jP.getValueAsString(null));
		} else if ("b".equals(fieldName)) {
			// getLongValue throws a parse exception when the value is not numeric, which ends the
			// whole parse.
			instance.setBatteryLevel(jP.getLongValue());
		} else if ("c".equals(fieldName)) {
			instance.setCharging(jP.getBooleanValue());
		} else if ("m".equals(fieldName)) {
			instance.setMessage(jP.getValueAsString(null));
		} else if ("fd".equals(fieldName)) {
			instance.setFreeStorage(jP.getLongValue());
		} else if ("fm".equals(fieldName)) {
			instance.setAvailableMemory(jP.getLongValue());
		} else if ("n".equals(fieldName)) {
			instance.setDeviceState(jP.getIntValue());
		} else if ("p".equals(fieldName)) {
			instance.setRunningProcessCount(jP.getIntValue());
		} else if ("j".equals(fieldName)) {
			instance.setRooted(jP.getBooleanValue());
		} else if ("s".equals(fieldName)) {
			instance.setStackTrace(jP.getValueAsString(null));
		} else if ("td".equals(fieldName)) {
			instance.setTotalStorage(jP.getLongValue());
		} else if ("tm".equals(fieldName)) {
			// Unmatched keys fall through with no effect, and the parse loop then skips their
			// values.
			instance.setTotalMemory(jP.getLongValue());
		}
	}

}
