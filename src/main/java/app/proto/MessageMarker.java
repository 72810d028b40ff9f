package app.proto;

public interface MessageMarker {
}
