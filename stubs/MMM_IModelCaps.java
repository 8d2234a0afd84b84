/**
 * Stand-in for the maid mod's MMM_IModelCaps: what the host hands a model for the entity it
 * draws. The host implements it; tests and the example pass a map read through it.
 */
public interface MMM_IModelCaps {

	Object getCapsValue(int pIndex);

}
