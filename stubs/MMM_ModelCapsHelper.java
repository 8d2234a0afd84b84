/**
 * Stand-in for the maid mod's MMM_ModelCapsHelper: reads one caps value as a given type. Null caps
 * or a missing value give false, 0 or 0.0, and a number of any type converts.
 */
public class MMM_ModelCapsHelper {

	public static boolean getCapsValueBoolean(MMM_IModelCaps pEntityCaps, int pIndex) {
		Object lValue = getCapsValue(pEntityCaps, pIndex);
		return lValue instanceof Boolean && (Boolean)lValue;
	}

	public static int getCapsValueInt(MMM_IModelCaps pEntityCaps, int pIndex) {
		Object lValue = getCapsValue(pEntityCaps, pIndex);
		return lValue instanceof Number ? ((Number)lValue).intValue() : 0;
	}

	public static double getCapsValueDouble(MMM_IModelCaps pEntityCaps, int pIndex) {
		Object lValue = getCapsValue(pEntityCaps, pIndex);
		return lValue instanceof Number ? ((Number)lValue).doubleValue() : 0D;
	}

	private static Object getCapsValue(MMM_IModelCaps pEntityCaps, int pIndex) {
		return pEntityCaps == null ? null : pEntityCaps.getCapsValue(pIndex);
	}

}
