/*
 * Deep-copies an object graph by serializing it into an in-memory byte array and reading it back,
 * so the copy shares no references with the original; every object reached must be serializable.
 */
package net.priralia.android.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class is able to do deep copies of serializable objects
 */
public class ObjectCloner
{
	private ObjectCloner(){}

	static public Object deepCopy(Object oldObj) throws Exception
	{
		ObjectOutputStream out = null;
		ObjectInputStream in = null;
		try
		{
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			out = new ObjectOutputStream(outputStream);
			out.writeObject(oldObj);
			// Flushing pushes buffered data into the byte array before toByteArray reads it.
			out.flush();

			ByteArrayInputStream inStream = new ByteArrayInputStream(outputStream.toByteArray());
			in = new ObjectInputStream(inStream);
			return in.readObject();
		}
		catch(Exception e)
		{
			// Rethrown unchanged; the finally block still closes both streams.
			throw e;
		}
		finally
		{
			if(out != null)
			{
				out.close();
			}
			if(in != null)
			{
				in.close();
			}
		}
	}
}
