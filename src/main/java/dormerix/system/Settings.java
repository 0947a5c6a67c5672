/*
 * Holds the language and the music flag as a two-byte record in the store "settings". read and
 * write keep one record per store, with record id 1, and Highscores and Progress save through them
 * too.
 */
package dormerix.system;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The language and music choice, and the record-store reads and writes that all saved data uses.
 */
public final class Settings
{
	public static int language;
	public static boolean musicEnabled;

	public static void load()
	{
		byte[] data = read("settings");
		if (data != null)
		{
			language = data[0];
			musicEnabled = data[1] != 0;
		}
	}

	public static void save()
	{
		write("settings", new byte[] {(byte) language, (byte) (musicEnabled ? 1 : 0)});
	}

	public static byte[] read(String name)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			// An empty store gives null, the same as a store error, so callers keep their
			// defaults.
			byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
			store.closeRecordStore();
			return data;
		} catch (RecordStoreException e)
		{
			return null;
		}
	}

	public static void write(String name, byte[] data)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			// The first write into a store with no record adds one, which gets id 1 in a fresh
			// store; later writes replace that record.
			if (store.getNumRecords() > 0)
				store.setRecord(1, data, 0, data.length);
			else
				store.addRecord(data, 0, data.length);
			// Store errors are swallowed, so a failed write leaves nothing saved and reports
			// nothing.
			store.closeRecordStore();
		} catch (RecordStoreException e)
		{
		}
	}
}
