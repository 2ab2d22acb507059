/*
 * Creates a PropertyAccessor by reading a class name suffix with readUTF, prefixing the
 * com.brinefen.layout package and calling the class's no-argument constructor. A missing class or
 * failed instantiation is printed and yields null, while read errors propagate as IOException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class LayoutLoader {
	public static PropertyAccessor create(DataInputStream in)
			throws IOException {
		String className = "com.brinefen.layout."
				+ in.readUTF();
		try {
			Class cls = Class.forName(className);
			Object localObject2 = cls.newInstance();
			// A loaded class that is not a PropertyAccessor throws ClassCastException here, which
			// is not caught.
			return (PropertyAccessor) localObject2;
		} catch (ClassNotFoundException localClassNotFoundException) {
			System.out.println("class not found " + className
					+ " at creating layout");
			localClassNotFoundException.printStackTrace();
		} catch (InstantiationException localInstantiationException) {
			localInstantiationException.printStackTrace();
		} catch (IllegalAccessException localIllegalAccessException) {
			localIllegalAccessException.printStackTrace();
		}
		return null;
	}
}
