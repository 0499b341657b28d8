/*
 * Keeps integers as decimal text in a record store named record, seeding three records when the
 * store is empty and reading or replacing them by record ID. Store failures are printed and
 * swallowed, and a failed read returns 0.
 */
package src;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordManager {

    private RecordStore store;

    public RecordManager() {
        try {
            store = RecordStore.openRecordStore("record", true);

            // In a fresh store the seeds get IDs 1, 2 and 3, since RMS numbers records from 1,
            // holding 0, 0 and 1.
            if (store.getNumRecords() == 0) {
                byte[] b = "0".getBytes();
                store.addRecord(b, 0, b.length);

                b = "0".getBytes();
                store.addRecord(b, 0, b.length);

                b = "1".getBytes();
                store.addRecord(b, 0, b.length);
            }
        }
        catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    public final void writeRecord(int recordId, String data) {
        byte[] buffer = data.getBytes();

        try {
            // setRecord replaces an existing record, so recordId must already exist.
            store.setRecord(recordId, buffer, 0, buffer.length);
        }
        catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    public final int readRecord(int recordId) {
        int value = 0;

        try {
            // Text that is not a number makes parseInt throw NumberFormatException, which this
            // catch does not cover.
            value = Integer.parseInt(new String(store.getRecord(recordId)));
        }
        catch (RecordStoreException ex) {
            ex.printStackTrace();
        }

        return value;
    }
}
