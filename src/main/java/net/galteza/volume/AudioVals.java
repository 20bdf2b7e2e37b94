package net.galteza.volume;

/**
 * Base class of XPlay, which uses none of its members; so it holds none.
 */
public class AudioVals
{
}
