package au.com.lannotro.system.logic;

import org.springframework.util.Assert;

/**
 * This class provides the package and class name of the
 * model object (and descendant classes).
 * Primitive types and arrays are rejected.
 */
public class ClassnameProvider {
	
   private final Class<?> clazz;

   public ClassnameProvider(Class<?> clazz){
      // A null class throws NullPointerException before the assertion.
      Assert.isTrue(!clazz.isPrimitive() && !clazz.isArray(),
              "Cannot generate IDs for primitive types or arrays");
      this.clazz = clazz;
   }	

   public String getClassName () {
      return clazz.getSimpleName();
   }
   
   public String getPackageName () {
      return clazz.getPackage().getName();
   }
   
   /**
    * Null for anonymous or local classes; nested classes use a dot where getFullClassname uses a
    * dollar.
    */
   public String getFQN () {
      return clazz.getCanonicalName();
   }

   public String getFullClassname () {
      return clazz.getName();
   }
   


}
