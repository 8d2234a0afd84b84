import java.util.HashMap;
import java.util.Map;

/**
 * Plays the host's part in the tests: hands in the caps as a map and runs one frame.
 */
public class MaidModelHost {

	public static MMM_IModelCaps caps(Object... pIndexValuePairs) {
		Map<Integer, Object> lValues = new HashMap<Integer, Object>();
		for (int i = 0; i < pIndexValuePairs.length; i += 2) {
			lValues.put((Integer)pIndexValuePairs[i], pIndexValuePairs[i + 1]);
		}
		return lValues::get;
	}

	public static void frame(MMM_ModelLittleMaidBase pModel, float pTicks, MMM_IModelCaps pCaps) {
		frame(pModel, pTicks, 0F, pCaps);
	}

	public static void frame(MMM_ModelLittleMaidBase pModel, float pTicks, float pHeadPitch, MMM_IModelCaps pCaps) {
		pModel.entityTicksExisted = pTicks;
		pModel.setLivingAnimations(pCaps, 0F, 0F, 0F);
		pModel.setRotationAngles(0F, 0F, pTicks, 0F, pHeadPitch, 0.0625F, pCaps);
	}

}
