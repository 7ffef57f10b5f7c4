package unnamed;

/** Makes the object that a load's bytes stand for. Type 2: a {@link SteeringManifest}. */
public final class Factory {
    public final int type;

    public Factory(int type) {
        this.type = type;
    }

    public Object parse(byte[] bytes) throws ParserException {
        return SteeringManifest.parse(bytes);
    }
}
