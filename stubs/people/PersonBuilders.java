// Stand-in for the platform Person builder helpers; one class with person.PersonBuilders, written from its callers here.
package people;

public class PersonBuilders extends person.PersonBuilders {
}
