/*
 * Stores string key/value pairs in one RMS record store, each record holding "#key#value".
 * getValue scans every record for the key, and setValue overwrites each matching record or, when
 * none matches, appends one through addValue. Every call opens the store, creating it if absent,
 * and closes it before returning.
 */
package Templet;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {
    private static String storeName = "counter";
    private static RecordStore store;

    private SettingsStore() {
    }

    public static String getValue(String key) {
        String value = "";
        try {
            store = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= store.getNumRecords(); i++) {
                // Matching is a substring search, and the value is everything after the prefix to
                // the end of the record. If several records match, the last one wins.
                String prefix = "#" + key + "#";
                String record = new String(store.getRecord(i));
                if (record.indexOf(prefix) >= 0)
                    value = record.substring(record.indexOf(prefix) + prefix.length());
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // Returns null on a store error and "" when no record holds the key, so callers must
            // tell the two apart.
            return null;
        }
        return value;
    }

    public static String setValue(String key, String value) {
        String entry = "";
        try {
            store = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String prefix = "#" + key + "#";
                String record = new String(store.getRecord(i));
                if (record.indexOf(prefix) >= 0) {
                    entry = "#" + key + "#" + value;
                    // Every matching record is rewritten, not just the first.
                    store.setRecord(i, entry.getBytes(), 0, entry.getBytes().length);
                }
            }
            store.closeRecordStore();
            // Reference comparison: entry still holds the same "" literal object only when no
            // record matched, so a new record is added exactly then.
            if (entry == "")
                addValue(key, value);
        } catch (RecordStoreException e) {
            // Returns the error message, or "" on success; the result of addValue is not passed
            // on.
            return e.getMessage();
        }
        return "";
    }

    private static String addValue(String key, String value) {
        try {
            store = RecordStore.openRecordStore(storeName, true);
            String entry = "#" + key + "#" + value;
            store.addRecord(entry.getBytes(), 0, entry.getBytes().length);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            return e.getMessage();
        }
        return "";
    }
}
