/**
 * Gives the MaidModelKemono ear part two mirrored 3x3x2 boxes squashed to 0.8 depth and builds a
 * three-box tail; initModelEx adds nothing. Each frame, setRotationAngles first lets the parent
 * pose the model. It then takes the tail amplitude and speed from the first matching state
 * (begging, free roam, search-and-destroy, else defaults) and turns the per-entity time into a
 * tail pitch and yaw.
 */
public class MaidModelLittleMaid_Bear extends MaidModelKemono {

	public MaidModelLittleMaid_Bear() {
		super();
	}

	public MaidModelLittleMaid_Bear(float psize) {
		super(psize);
	}

	public MaidModelLittleMaid_Bear(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		super(psize, pyoffset, pTextureWidth, pTextureHeight);
	}

	@Override
	protected void initModelEar(float psize, float pyoffset) {
		ear.setScaleZ(.8F);
		ear.setMirror(true);
		ear.setTextureOffset(54, 10).addBox(2F, -2F, -2.6F, 3, 3, 2, psize);
		// Mirroring is switched off again, so the second ear box is textured unmirrored.
		ear.setMirror(false);
		ear.setTextureOffset(54, 10).addBox(-5F, -2F, -2.6F, 3, 3, 2, psize);
	}

	@Override
	protected void initModelTail(float psize, float pyoffset) {
		tail.setTextureOffset(51, 27).addBox(-1F, -0.5F, 0F, 2, 2, 3, psize);
		tail.setTextureOffset(48, 19).addBox(-1.5F, -1F, 3F, 3, 3, 5, psize);
		tail.setTextureOffset(53, 16).addBox(-1F, -0.5F, 7.6F, 2, 2, 1, psize + 0.2F);
	}

	@Override
	protected void initModelEx(float psize, float pyoffset) {
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale,
			MMM_IModelCaps pEntityCaps) {
		super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);
		
		float t = getUniqueTime(pTicksExisted);
		float tailAngleX = -0.2F;
		float tailSwing = 0.2F;
		float tailSpeed = 0.1F;

		if (stateBeg()) {
			// おねだり
			tailSwing = 0.41F;
			tailSpeed = 0.25F;
			
		} else if (stateFreedom()) {
			// 自由行動
			tailAngleX += 0.05F;
			tailSwing = 0.27F;
			tailSpeed = 0.20F;
			
		} else if (stateSearchAndDestroy()) {
			// 宿敵発見、叙情編
			tailSwing = 0.29F;
			tailSpeed = 0.3F;
		}
		
		tailSpeed *= t;
		// Mixing sin(x) with sin(1.5x) gives an uneven bob rather than a pure sine. With the
		// default swing 0.2 and tailSpeed 1.571, 0.06 * (3 * 1 - 0.707) gives about 0.138 rad.
		float tailSwingV = tailSwing * 0.3F * (3F * mh_sin(tailSpeed) - mh_sin(1.5F * tailSpeed));
		// Entities with odd ids get the vertical swing negated, so they bob in opposite phase to
		// even ids.
		if ((getEntityId() & 0x01) == 1) {
			tailSwingV = -tailSwingV;
		}
		float tailSwingH = mh_cos(tailSpeed) * tailSwing * 0.3F;

		tail.setRotateAngle(tailAngleX + tailSwingV, tailSwingH, 0F);
	}
	
}
