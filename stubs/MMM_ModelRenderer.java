/*
 * Keeps each part's boxes, plates, children, scale, pivot and angles only as fields and lists for
 * the tests to read. Unlike the mod's renderer, it builds no geometry and has no render step.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maid mod's MMM_ModelRenderer: one part of a model, with its boxes and plates,
 * child parts, scale, pivot and angles. Drawing is the host renderer's and is not rebuilt here.
 */
public class MMM_ModelRenderer {

	private static final float DEG_TO_RAD = (float)Math.PI / 180F;

	/**
	 * One box or plate as it was added: texture offset and mirror in force, origin, size, face
	 * (-1 for a box) and inflate.
	 */
	public static class Cube {
		public final int textureOffsetX;
		public final int textureOffsetY;
		public final boolean mirror;
		public final float posX;
		public final float posY;
		public final float posZ;
		public final int width;
		public final int height;
		public final int depth;
		public final int face;
		public final float inflate;

		public Cube(MMM_ModelRenderer pPart, float pX, float pY, float pZ, int pWidth, int pHeight, int pDepth, int pFace, float pInflate) {
			textureOffsetX = pPart.textureOffsetX;
			textureOffsetY = pPart.textureOffsetY;
			mirror = pPart.mirror;
			posX = pX;
			posY = pY;
			posZ = pZ;
			width = pWidth;
			height = pHeight;
			depth = pDepth;
			face = pFace;
			inflate = pInflate;
		}
	}

	public final int textureWidth;
	public final int textureHeight;
	public int textureOffsetX;
	public int textureOffsetY;
	public boolean mirror;
	public boolean showModel = true;
	public int rotatePriority;
	public float scaleX;
	public float scaleY;
	public float scaleZ;
	public float rotationPointX;
	public float rotationPointY;
	public float rotationPointZ;
	public float rotateAngleX;
	public float rotateAngleY;
	public float rotateAngleZ;
	public final List<Cube> cubeList = new ArrayList<Cube>();
	public final List<MMM_ModelRenderer> childModels = new ArrayList<MMM_ModelRenderer>();

	public MMM_ModelRenderer(MMM_ModelLittleMaidBase pModel) {
		this(pModel, 1F, 1F, 1F);
	}

	public MMM_ModelRenderer(MMM_ModelLittleMaidBase pModel, float pScaleX, float pScaleY, float pScaleZ) {
		textureWidth = pModel.textureWidth;
		textureHeight = pModel.textureHeight;
		setScale(pScaleX, pScaleY, pScaleZ);
	}

	public MMM_ModelRenderer setTextureOffset(int pOffsetX, int pOffsetY) {
		textureOffsetX = pOffsetX;
		textureOffsetY = pOffsetY;
		return this;
	}

	public void addBox(float pX, float pY, float pZ, int pWidth, int pHeight, int pDepth, float pInflate) {
		cubeList.add(new Cube(this, pX, pY, pZ, pWidth, pHeight, pDepth, -1, pInflate));
	}

	public void addPlate(float pX, float pY, float pZ, int pWidth, int pHeight, int pFace) {
		addPlate(pX, pY, pZ, pWidth, pHeight, pFace, 0F);
	}

	public void addPlate(float pX, float pY, float pZ, int pWidth, int pHeight, int pFace, float pInflate) {
		cubeList.add(new Cube(this, pX, pY, pZ, pWidth, pHeight, 0, pFace, pInflate));
	}

	public void clearCubeList() {
		cubeList.clear();
		childModels.clear();
	}

	public void setMirror(boolean pMirror) {
		mirror = pMirror;
	}

	public void addChild(MMM_ModelRenderer pChild) {
		childModels.add(pChild);
	}

	public void setVisible(boolean pVisible) {
		showModel = pVisible;
	}

	public void setRotatePriority(int pPriority) {
		rotatePriority = pPriority;
	}

	public void setScale(float pX, float pY, float pZ) {
		scaleX = pX;
		scaleY = pY;
		scaleZ = pZ;
	}

	public void setScaleZ(float pZ) {
		scaleZ = pZ;
	}

	public MMM_ModelRenderer setRotationPoint(float pX, float pY, float pZ) {
		rotationPointX = pX;
		rotationPointY = pY;
		rotationPointZ = pZ;
		return this;
	}

	public void setRotationPointY(float pY) {
		rotationPointY = pY;
	}

	public void addRotationPointX(float pX) {
		rotationPointX += pX;
	}

	public void addRotationPointY(float pY) {
		rotationPointY += pY;
	}

	public void addRotationPointZ(float pZ) {
		rotationPointZ += pZ;
	}

	public void setRotateAngle(float pX, float pY, float pZ) {
		rotateAngleX = pX;
		rotateAngleY = pY;
		rotateAngleZ = pZ;
	}

	public void setRotateAngleX(float pX) {
		rotateAngleX = pX;
	}

	public void setRotateAngleY(float pY) {
		rotateAngleY = pY;
	}

	public void setRotateAngleZ(float pZ) {
		rotateAngleZ = pZ;
	}

	public void addRotateAngleX(float pX) {
		rotateAngleX += pX;
	}

	public void addRotateAngleZ(float pZ) {
		rotateAngleZ += pZ;
	}

	public float getRotateAngleX() {
		return rotateAngleX;
	}

	public void setRotateAngleDeg(float pX, float pY, float pZ) {
		setRotateAngle(pX * DEG_TO_RAD, pY * DEG_TO_RAD, pZ * DEG_TO_RAD);
	}

	public void setRotateAngleDegX(float pX) {
		rotateAngleX = pX * DEG_TO_RAD;
	}

	public void setRotateAngleDegZ(float pZ) {
		rotateAngleZ = pZ * DEG_TO_RAD;
	}

}
