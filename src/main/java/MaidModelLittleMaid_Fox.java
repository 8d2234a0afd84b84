/**
 * Builds two three-box ears tapering upward under the ear part and a six-box tail scaled by 1.125.
 * Each frame, after the parent pose, setRotationAngles tunes tail amplitudes, tail speed and ear
 * twitch size by state. It then picks one of three ear roll levels from a two-sine test and sets
 * tail pitch, yaw and roll from sines of the per-entity time.
 */
public class MaidModelLittleMaid_Fox extends MaidModelKemono {

	protected MMM_ModelRenderer leftEar;
	protected MMM_ModelRenderer rightEar;

	public MaidModelLittleMaid_Fox() {
		super();
	}

	public MaidModelLittleMaid_Fox(float psize) {
		super(psize);
	}

	public MaidModelLittleMaid_Fox(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		super(psize, pyoffset, pTextureWidth, pTextureHeight);
	}

	@Override
	protected void initModelEar(float psize, float pyoffset) {
		leftEar = new MMM_ModelRenderer(this);
		leftEar.setMirror(true);
		leftEar.setTextureOffset(36, 2).addBox(0.9F, -3F, -2F, 3, 3, 3, psize);
		leftEar.setTextureOffset(28, 4).addBox(1.2F, -5F, -1.8F, 2, 2, 2, psize);
		leftEar.setTextureOffset(24, 6).addBox(1.5F, -6F, -1.8F, 1, 1, 1, psize);
		ear.addChild(leftEar);
		rightEar = new MMM_ModelRenderer(this);
		rightEar.setMirror(false);
		rightEar.setTextureOffset(36, 2).addBox(-3.9F, -3F, -2F, 3, 3, 3, psize);
		rightEar.setTextureOffset(28, 4).addBox(-3.2F, -5F, -1.8F, 2, 2, 2, psize);
		rightEar.setTextureOffset(24, 6).addBox(-2.5F, -6F, -1.8F, 1, 1, 1, psize);
		ear.addChild(rightEar);
	}

	@Override
	protected void initModelTail(float psize, float pyoffset) {
		// 尻尾
		float scale = 1.125F;
		tail.setScale(scale, scale, scale);
		tail.setTextureOffset(47, 29).addBox(-0.5F, 0.0F, 0.0F, 1, 2, 1, psize);
		tail.setTextureOffset(46, 24).addBox(-0.5F, 0.5F, 1.0F, 1, 3, 2, psize);
		tail.setTextureOffset(53, 24).addBox(-1.0F, 1.3F, 2.4F, 2, 3, 2, psize);
		tail.setTextureOffset(50, 17).addBox(-1.5F, 2.3F, 3.3F, 3, 3, 4, psize);
		tail.setTextureOffset(53, 13).addBox(-1.0F, 2.5F, 7.0F, 2, 2, 2, psize);
		tail.setTextureOffset(54, 10).addBox(-0.5F, 2.3F, 8.2F, 1, 1, 2, psize);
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
		float tailSwingV = 0.23F;
		float tailSwingH = 0.6F;
		float tailSpeedV = 0.35F;
		float earAngleY = 0.0F;
		float earAngle = 0.04F;
		// Ear speed is computed from time before the state checks, so begging and free roam scale
		// the ear clock itself by 1.8 or 1.25.
		float earSpeed = 0.6F * t;

		if (stateBeg()) {
			// おねだり
			tailSwingV += 0.13F;
			tailSwingH += 0.20F;
			tailSpeedV += 0.18F;
			earAngle = 0.07F;
			earSpeed *= 1.8F;
			
		} else if (stateCooking()) {
			// 料理
			tailSwingV += 0.04F;
			tailSwingH += 0.10F;
			tailSpeedV -= 0.15F;
			tailAngleV = 0.12F;
			
		} else if (stateFreedom()) {
			// 自由行動
			tailSwingV += 0.108F;
			tailSpeedV += 0.05F;
			earAngle += 0.01F;
			earSpeed *= 1.25F;
		}
		
		// Riding is checked on its own and overrides any pitch set above, including the 0.12 from
		// cooking.
		if (stateRiding()) {
			// 乗車態勢
			tailAngleV = 0.3F;
		}
		
		// The sum lies in -2..2: below 1.5 the ears rest, above 1.7 they roll 1.2 times earAngle,
		// and in between exactly earAngle. While begging that is 0.084 or 0.07 rad.
		if ((mh_sin(earSpeed * 0.7F) + mh_sin((earSpeed * 0.2F) + 0.2199F)) < 1.5F) {
			// 通常
			earAngleY = 0.0F;
		} else if ((mh_sin(earSpeed * 0.7F) + mh_sin((earSpeed * 0.2F) + 0.2199F)) > 1.7F) {
			// たまに一瞬大きく
			earAngleY = earAngle * 1.2F;
		} else {
			// 黙々と
			earAngleY = earAngle;
		}
		
		tailSpeedV *= t;
		tailSwingV *= mh_sin(tailSpeedV);
		// Only ids whose low two bits equal 1, one in every four consecutive non-negative ids,
		// negate the vertical swing.
		if ((getEntityId() & 0x03) == 1) tailSwingV = -tailSwingV;
		// Yaw runs at half the vertical speed and roll takes 0.4 of yaw, giving a slower side
		// sweep under the bob.
		tailSwingH *= mh_sin(tailSpeedV * 0.5F);

		leftEar.setRotateAngleZ(earAngleY);
		rightEar.setRotateAngleZ(-earAngleY);
		tail.setRotateAngle(tailAngleV + tailSwingV, tailSwingH, tailSwingH * 0.4F);
	}
	
}
