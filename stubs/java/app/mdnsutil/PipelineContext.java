// Replacement for the WhisperLink mDNS resolve context (a resolved service, its TXT record and its stored record) and its TXT parsing helpers.
package app.mdnsutil;

import app.discovery2.ServiceRecord;
import app.mdns.MdnsServiceInfo;
import java.util.Map;
import java.util.HashMap;

public final class PipelineContext {
    public final MdnsServiceInfo serviceInfo;
    public final ServiceRecord record;
    /** The TXT record of the resolved service as text keys and values. */
    public final HashMap<String, String> txtRecord;

    public PipelineContext(MdnsServiceInfo serviceInfo, ServiceRecord record) {
        this.serviceInfo = serviceInfo;
        this.record = record;
        this.txtRecord = serviceInfo == null ? new HashMap<String, String>() : serviceInfo.getProperties();
    }

    /** The "dpv" (discovery protocol version) TXT value, or -1 when absent or not a number. */
    public static int getDiscoveryVersion(Map txtRecord) {
        Object value = txtRecord == null ? null : txtRecord.get("dpv");
        return parseInt(value == null ? null : value.toString(), -1);
    }

    /** The decimal number in text, or fallback when text is null or not a number. */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
