/*
 * Holds one constant: the app's package-prefixed custom permission name.
 */
package int_.rimes.tnsmart;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "int_.rimes.tnsmart.permission.C2D_MESSAGE";
	}
}
