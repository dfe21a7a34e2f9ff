package hotpot6;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Utility with only a static method. The private constructor prevents instances.
 */
class ObjectCloner
{
  // so that nobody can accidentally create an ObjectCloner object
  private ObjectCloner(){}
  // returns a deep copy of an object
  static public Object deepCopy(Object oldObj) throws Exception
  {
    ObjectOutputStream oos = null;
    ObjectInputStream ois = null;
    try
    {
      ByteArrayOutputStream bos =
        new ByteArrayOutputStream();
      oos = new ObjectOutputStream(bos);
      // serialize and pass the object
      oos.writeObject(oldObj);
      // Flush before toByteArray so all buffered bytes are in the array the input stream reads.
      oos.flush();
      ByteArrayInputStream bin =
        new ByteArrayInputStream(bos.toByteArray());
      ois = new ObjectInputStream(bin);
      // return the new object
      return ois.readObject();
    }
    catch(Exception e)
    {
      // Logs the exception, then rethrows it unchanged. The finally block still closes whichever
      // streams were opened.
      System.out.println("Exception in ObjectCloner = " + e);
      throw(e);
    }
    finally
    {
      if (oos != null) oos.close();
      if (ois != null) ois.close();
    }
  }
}
