/*
 * Upserts one hour's step count for a date inside a single Realm transaction. The day is looked up
 * by its date string or created, then its hour records are walked to find either the same hour,
 * which is overwritten, or the slot where a new hour keeps the list ascending. New records get an
 * id one above the largest across all days.
 */
package app.walk.core.calculator;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import model.HourRecord;
import model.RecordGroup;

/**
 * Writes hourly step counts into the local store, one RecordGroup per date.
 */
public class StepsDbHelper {

    /**
     * Sets that date's hour to these steps, creating the day and the hour as needed. Hours stay
     * in ascending order; a new hour gets the next id in the whole store.
     */
    public static void saveSteps(Realm realm, String date, int hour, int steps, Long timestamp) {
        realm.executeTransaction(r -> {
            RealmQuery<RecordGroup> query = r.where(RecordGroup.class);
            query.equalTo("date", date);
            RecordGroup group = query.findFirst();
            if (group == null) {
                group = r.copyToRealm(new RecordGroup(date));
            }
            List<HourRecord> records = group.readRecords();
            int index = 0;
            // Example: stored hours 8, 10, 12 and hour 11 stop at index 2, so the new record goes
            // between 10 and 12; hour 10 stops at index 1 and is overwritten.
            while (index < records.size() && records.get(index).hour < hour) {
                index++;
            }
            if (index < records.size() && records.get(index).hour == hour) {
                records.get(index).steps = steps;
                records.get(index).timestamp = timestamp;
            } else {
                records.add(index, new HourRecord(nextId(r), hour, steps, timestamp));
            }
        });
    }

    public static int nextId(Realm realm) {
        int max = 0;
        RealmResults<RecordGroup> groups = realm.where(RecordGroup.class).findAll();
        for (int i = 0; i < groups.size(); i++) {
            for (HourRecord record : groups.get(i).readRecords()) {
                max = Math.max(max, record.id);
            }
        }
        return max + 1;
    }
}
