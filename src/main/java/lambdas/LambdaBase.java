package lambdas;

// The base of the app's callback classes.
public abstract class LambdaBase {
}
