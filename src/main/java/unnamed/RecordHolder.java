/*
 * Exposes a timestamp and a Record that can be read and replaced.
 */
package unnamed;

public interface RecordHolder {
	long getTimestamp();

	void setRecord(Record record);

	Record getRecord();
}
