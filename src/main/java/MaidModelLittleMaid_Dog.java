/**
 * Hangs two identical 4x4x2 ear boxes under the ear part, flattened to 0.75 in Z and turned 180
 * degrees apart, and builds a four-box tail. Each frame, after the parent pose, setRotationAngles
 * adjusts tail pitch, swing and speed by state. It then drives tail yaw and roll from one shared
 * sine and turns the two ears about Y by opposite amounts.
 */
public class MaidModelLittleMaid_Dog extends MaidModelKemono {

	protected MMM_ModelRenderer leftEar;
	protected MMM_ModelRenderer rightEar;

	public MaidModelLittleMaid_Dog() {
		super();
	}

	public MaidModelLittleMaid_Dog(float psize) {
		super(psize);
	}

	public MaidModelLittleMaid_Dog(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		super(psize, pyoffset, pTextureWidth, pTextureHeight);
	}

	@Override
	protected void initModelEar(float psize, float pyoffset) {
		float scaleZ = 0.75F;
		leftEar = new MMM_ModelRenderer(this, 1.0F, 1.0F, scaleZ);
		leftEar.setMirror(true);
		leftEar.setTextureOffset(36, 0).addBox(0.8F, 0.8F, -1.0F, 4, 4, 2, psize);
		leftEar.setRotateAngleDegZ(-45F);
		leftEar.setRotatePriority(4);
		ear.addChild(leftEar);

		rightEar = new MMM_ModelRenderer(this, 1.0F, 1.0F, scaleZ);
		rightEar.setTextureOffset(36, 0).addBox(0.8F, 0.8F, -1.0F, 4, 4, 2, psize);
		// 135 degrees is -45 plus 180, so the right ear reuses the left ear's box coordinates
		// turned half a turn about Z.
		rightEar.setRotateAngleDegZ(135F);
		rightEar.setRotatePriority(4);
		ear.addChild(rightEar);

		ear.setRotationPoint(0F, -5F, -0.9F);
	}

	@Override
	protected void initModelTail(float psize, float pyoffset) {
		// 尻尾
		tail.setTextureOffset(55, 25).addBox(-0.5F, 0.0F, 0F, 1, 2, 3, psize);
		tail.setTextureOffset(54, 20).addBox(-1F, -0.5F, 2.3F, 2, 2, 3, psize);
		// This box is inflated by an extra 0.001 beyond its neighbours.
		tail.setTextureOffset(54, 14).addBox(-1F, -2F, 3.8F, 2, 3, 3, psize + 0.001F);
		tail.setTextureOffset(56, 10).addBox(-0.5F, -3.3F, 5.4F, 1, 2, 2, psize);
	}

	@Override
	protected void initModelEx(float psize, float pyoffset) {
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale,
			MMM_IModelCaps pEntityCaps) {
		super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);
		
		float t = getUniqueTime(pTicksExisted);
		float tailAngleV = 0.0F;
		float tailSwingV = 0.7F;
		float tailSpeedV = 0.3F;
		float earAngleY = 0F;

		if (stateBeg()) {
			// おねだり
			tailAngleV = 0.45F;
			tailSwingV += 0.3F;
			tailSpeedV += 0.16F;
			earAngleY = (mh_sin(t * 0.4F) + 0.8F) * 0.16F;
			
		} else if (stateCooking()) {
			// 料理
			tailSwingV += 0.15F;
			tailSpeedV -= 0.12F;
			earAngleY = (mh_sin(t * 0.15F) + 0.8F) * 0.12F;
		}
		
		// Waiting and rain are tested apart from the begging/cooking choice, so their offsets
		// stack, and rain then sets pitch outright. Begging in the rain gives pitch -0.09 and
		// swing 0.7 + 0.3 - 0.25 = 0.75.
		if (stateWait()) {
			tailAngleV -= 0.09F;
			tailSwingV -= 0.15F;
			tailSpeedV -= 0.12F;
		}
		
		if (stateExposureToRain()) {
			// 濡れ
			tailAngleV = -0.09F;
			tailSwingV -= 0.25F;
		}
		
		tailSpeedV *= t;
		// The same sine value drives both yaw and roll, so the tail sweeps diagonally rather than
		// purely sideways.
		tail.setRotateAngle(tailAngleV, mh_sin(tailSpeedV) * tailSwingV, mh_sin(tailSpeedV) * tailSwingV);

		leftEar.setRotateAngleY(earAngleY);
		rightEar.setRotateAngleY(-earAngleY);
	}
	
}
