/**
 * Stand-in for the maid mod's MMM_ModelLittleMaidBase, the host's maid model base: the state the
 * host's renderer sets before each frame, the base parts (head, body, pelvis) and the frame hooks.
 * Drawing is the host renderer's and is not rebuilt here.
 */
public abstract class MMM_ModelLittleMaidBase {

	public int textureWidth;
	public int textureHeight;
	public boolean isSneak;
	public boolean isWait;
	public boolean isRiding;
	public float[] onGrounds = new float[2];
	public int dominantArm;
	public float entityIdFactor;
	public float entityTicksExisted;

	public MMM_ModelRenderer bipedHead;
	public MMM_ModelRenderer HeadMount;
	public MMM_ModelRenderer HeadTop;
	public MMM_ModelRenderer bipedBody;
	public MMM_ModelRenderer bipedPelvic;

	public MMM_ModelLittleMaidBase() {
		this(0F);
	}

	public MMM_ModelLittleMaidBase(float psize) {
		this(psize, 0F, 64, 32);
	}

	public MMM_ModelLittleMaidBase(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		textureWidth = pTextureWidth;
		textureHeight = pTextureHeight;
		initModel(psize, pyoffset);
	}

	public void initModel(float psize, float pyoffset) {
		bipedHead = new MMM_ModelRenderer(this);
		bipedHead.setTextureOffset(0, 0).addBox(-4F, -8F, -4F, 8, 8, 8, psize);
		bipedHead.setRotationPoint(0F, pyoffset, 0F);
		HeadMount = new MMM_ModelRenderer(this);
		HeadTop = new MMM_ModelRenderer(this);
		HeadTop.setRotationPoint(0F, -8F, 0F);
		bipedHead.addChild(HeadMount);
		bipedHead.addChild(HeadTop);
		bipedBody = new MMM_ModelRenderer(this);
		bipedBody.addBox(-3F, 0F, -2F, 6, 7, 4, psize);
		bipedBody.setRotationPoint(0F, pyoffset, 0F);
		bipedPelvic = new MMM_ModelRenderer(this);
		bipedPelvic.setRotationPoint(0F, 7F, 0F);
		bipedBody.addChild(bipedPelvic);
	}

	public void setLivingAnimations(MMM_IModelCaps pEntityCaps, float limbSwing, float limbSwingAmount, float pRenderPartialTicks) {
	}

	public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale, MMM_IModelCaps pEntityCaps) {
		setDefaultPause(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);
		bipedHead.setRotateAngleDeg(pHeadPitch, pHeadYaw, 0F);
	}

	public void setDefaultPause(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale, MMM_IModelCaps pEntityCaps) {
		bipedHead.setRotateAngle(0F, 0F, 0F);
		bipedBody.setRotateAngle(0F, 0F, 0F);
		bipedPelvic.setRotateAngle(0F, 0F, 0F);
	}

	/**
	 * This stub returns the exact Math.sin, whereas the mod's version goes through Minecraft's
	 * MathHelper.sin, which reads a 65536-entry lookup table and so only approximates the sine.
	 */
	public float mh_sin(float pValue) {
		return (float)Math.sin(pValue);
	}

	public float mh_cos(float pValue) {
		return (float)Math.cos(pValue);
	}

}
