/*
 * Runs one animation frame of an animal maid picked on the command line and prints each part's
 * pose. The model is built by reflection from its class name. The remaining arguments fill a caps
 * map, the head yaw and pitch, or public fields of the model, and the map is handed in as a caps
 * lambda. setLivingAnimations runs before setRotationAngles, and then the model's fields, from its
 * own class up to Object, are walked for renderers.
 */
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the host's part for one frame: loads MaidModelLittleMaid_<Model> by name, sets the fields
 * the host's renderer sets, hands in the caps, runs setLivingAnimations and setRotationAngles, and
 * prints every part's visibility and angles.
 */
public class MaidModelExample {

	private static final String USAGE = "usage: java -cp target/classes MaidModelExample <Bear|Cat|Dog|Fox|Rabbit|Sheep|Squirrel> [ticks] [key=value ...]";

	public static void main(String[] args) throws Exception {
		MMM_ModelLittleMaidBase lModel;
		try {
			lModel = (MMM_ModelLittleMaidBase)Class.forName("MaidModelLittleMaid_" + args[0]).getConstructor().newInstance();
		} catch (ClassNotFoundException | ArrayIndexOutOfBoundsException e) {
			System.out.println(USAGE);
			System.exit(1);
			return;
		}
		// A second argument counts as ticks only if it has no '=': "Cat 40 257=true" gives 2 and
		// 40 ticks, while "Cat 257=true" gives 1 and 0 ticks.
		int lFirstKey = args.length > 1 && !args[1].contains("=") ? 2 : 1;
		float lTicks = lFirstKey == 2 ? Float.parseFloat(args[1]) : 0F;
		float lYaw = 0F;
		float lPitch = 0F;
		Map<Integer, Object> lValues = new HashMap<Integer, Object>();
		for (int i = lFirstKey; i < args.length; i++) {
			// Each argument from here on must hold '='; otherwise indexOf gives -1 and substring
			// throws.
			String lKey = args[i].substring(0, args[i].indexOf('='));
			String lValue = args[i].substring(lKey.length() + 1);
			if (lKey.matches("\\d+")) {
				lValues.put(Integer.valueOf(lKey), parseCapsValue(lValue));
			} else if (lKey.equals("yaw")) {
				lYaw = Float.parseFloat(lValue);
			} else if (lKey.equals("pitch")) {
				lPitch = Float.parseFloat(lValue);
			} else {
				// getField finds public fields only, inherited ones included; any type that is
				// neither boolean nor int is written with setFloat.
				Field lField = lModel.getClass().getField(lKey);
				if (lField.getType() == boolean.class) {
					lField.setBoolean(lModel, Boolean.parseBoolean(lValue));
				} else if (lField.getType() == int.class) {
					lField.setInt(lModel, Integer.parseInt(lValue));
				} else {
					lField.setFloat(lModel, Float.parseFloat(lValue));
				}
			}
		}
		// Indices never given read as null, which MMM_ModelCapsHelper turns into false or 0.
		MMM_IModelCaps lCaps = lValues::get;
		lModel.entityTicksExisted = lTicks;
		lModel.setLivingAnimations(lCaps, 0F, 0F, 0F);
		// Yaw and pitch go in as degrees; the base turns them into radians on the head.
		lModel.setRotationAngles(0F, 0F, lTicks, lYaw, lPitch, 0.0625F, lCaps);

		// The walk stops before Object, so superclass fields are printed too, and setAccessible
		// reaches private ones.
		for (Class<?> lClass = lModel.getClass(); lClass != Object.class; lClass = lClass.getSuperclass()) {
			for (Field lField : lClass.getDeclaredFields()) {
				lField.setAccessible(true);
				printPart(lField.getName(), lField.get(lModel));
			}
		}
	}

	/**
	 * Only an exact "true" or "false" becomes Boolean; "3" becomes Integer, "0.5" becomes Double,
	 * and any other text throws NumberFormatException.
	 */
	private static Object parseCapsValue(String pValue) {
		if (pValue.equals("true") || pValue.equals("false")) {
			return Boolean.valueOf(pValue);
		}
		try {
			return Integer.valueOf(pValue);
		} catch (NumberFormatException e) {
			return Double.valueOf(pValue);
		}
	}

	private static void printPart(String pName, Object pPart) {
		// Arrays recurse with the index added to the name, so a two-level array prints as
		// horns[0][4]. Fields that are neither arrays nor renderers, and null entries, print
		// nothing.
		if (pPart instanceof Object[]) {
			Object[] lParts = (Object[])pPart;
			for (int i = 0; i < lParts.length; i++) {
				printPart(pName + "[" + i + "]", lParts[i]);
			}
		} else if (pPart instanceof MMM_ModelRenderer) {
			MMM_ModelRenderer lPart = (MMM_ModelRenderer)pPart;
			System.out.printf("%-16s %-8s %9.4f %9.4f %9.4f%n", pName, lPart.showModel ? "visible" : "hidden",
					lPart.rotateAngleX, lPart.rotateAngleY, lPart.rotateAngleZ);
		}
	}

}
