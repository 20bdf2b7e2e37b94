package net.galteza.foreign;

/**
 * Keeps the FiilCekimi it was made for; subclasses supply getNames().
 */
abstract class FiilCekimi$1FCOperator {
	private final FiilCekimi owner;

	FiilCekimi$1FCOperator(FiilCekimi owner)  {
		this.owner = owner;
	}

    protected abstract String[] getNames();
}
