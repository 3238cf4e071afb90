/*
 * Stores one ItemData as four RMS records in the store named Constants.productCode. save rebuilds
 * the store from scratch, and load reads the records back by id. Every failure is printed to
 * System.err and swallowed.
 */
package unnamed;

public final class RecordStore {
    private javax.microedition.rms.RecordStore store = null;


    public final ItemData load() {
        ItemData item = new ItemData();
        int i;
        openStore();

        try {
            // The buffer starts at 5 bytes and grows to the largest record seen, so each getRecord
            // fits.
            byte[] recData = new byte[5];
            int len;
            // RMS record ids start at 1, and save writes title, code, date and author in that
            // order, so ids 1 to 4 map to those fields.
            for (i = 1; i <= store.getNumRecords(); i++) {
                if (store.getRecordSize(i) > recData.length) {
                    recData = new byte[store.getRecordSize(i)];
                }
                len = store.getRecord(i, recData, 0);
                if (i == 1) {
                    item.setTitle(new String(recData, 0, len));
                } else if (i == 2) {
                    // A non-numeric code record throws here, and the catch ends the loop, leaving
                    // the later fields at their ItemData defaults.
                    item.setCode(Integer.parseInt(new String(recData, 0, len)));
                } else if (i == 3) {
                    item.setDate(new String(recData, 0, len));
                } else if (i == 4) {
                    item.setAuthor(new String(recData, 0, len));
                }
            }
        } catch (Exception ex) {
            logError(ex.toString());
        }
        closeStore();
        return item;
    }

    public final void save(ItemData item) {
        // listRecordStores returns null when the MIDlet has no stores. Deleting the store first
        // means the four records written next get ids 1 to 4, matching load.
        if (javax.microedition.rms.RecordStore.listRecordStores() != null) {
            try {
                javax.microedition.rms.RecordStore.deleteRecordStore(Constants.productCode);
            } catch (Exception ex) {
                logError(ex.toString());
            }

        }

        openStore();
        writeRecord(item.getTitle());
        writeRecord(item.getCode() + "");
        writeRecord(item.getDate());
        writeRecord(item.getAuthor());
        closeStore();
    }


    private void openStore() {
        try {
            store = javax.microedition.rms.RecordStore.openRecordStore(Constants.productCode, true);
        } catch (Exception ex) {
            logError(ex.toString());
        }
    }


    private void closeStore() {
        try {
            store.closeRecordStore();
        } catch (Exception ex) {
            logError(ex.toString());
        }
    }

    private void writeRecord(String str) {
        // The bytes use the platform default encoding, the same one load's String constructor
        // decodes with.
        byte[] rec = str.getBytes();

        try {
            store.addRecord(rec, 0, rec.length);
        } catch (Exception ex) {
            logError(ex.toString());
        }
    }

    private static void logError(String msg) {
        System.err.println("Msg: " + msg);
    }
}
