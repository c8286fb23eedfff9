// Stand-in for the in-house Dormerix engine, which is not had: each named record is a file in one save
// folder, the system property dormerix.saves, by default .dormerix-achievements in the user's home.
package dormerix.system;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveSlot {
   private DataInputStream input = null;
   private DataOutputStream output = null;

   private static File folder() {
      return new File(System.getProperty("dormerix.saves", System.getProperty("user.home") + "/.dormerix-achievements"));
   }

   // null where the record was never written
   public static SaveSlot openRead(String name) {
      try {
         SaveSlot slot = new SaveSlot();
         slot.input = new DataInputStream(new FileInputStream(new File(folder(), name)));
         return slot;
      } catch (IOException e) {
         return null;
      }
   }

   public static SaveSlot openWrite(String name) {
      try {
         folder().mkdirs();
         SaveSlot slot = new SaveSlot();
         slot.output = new DataOutputStream(new FileOutputStream(new File(folder(), name)));
         return slot;
      } catch (IOException e) {
         return null;
      }
   }

   public DataInputStream getInput() {
      return this.input;
   }

   public DataOutputStream getOutput() {
      return this.output;
   }

   public void close() throws IOException {
      if(this.input != null) {
         this.input.close();
      }

      if(this.output != null) {
         this.output.close();
      }
   }
}
